package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class HolesTest {
   @Test
   public void everyHoleRestsOnGroundWithOneCupAndItsWaterInHazardsDroppedOnTheTeesSide() throws Exception {
      Game.start();
      GolfCanvas canvas = new GolfCanvas();
      Game.call(canvas, "createPlayers", 1);
      byte[][] teeTable = (byte[][])Game.get(canvas, "teeTable");
      for (int set = 1; set <= 3; ++set) {
         Game.call(canvas, "setCourse", set);
         for (int hole = 1; hole <= 9; ++hole) {
            String name = "course " + set + " hole " + hole;
            Game.set(canvas, "holeNumber", (byte)hole);
            Game.call(canvas, "loadHole");
            Course map = (Course)Game.get(canvas, "course");
            assertTrue(name, map.rows >= 13 && map.cols >= 11 && map.rows < 128 && map.cols < 128);
            assertTrue(name, standsOnGround(map, map.teeX >> 16, map.teeY >> 16));
            assertEquals(name, teeTable[set - 1][hole - 1] < 0, map.holeX < map.teeX);
            int cups = 0;
            for (int row = 0; row < map.rows; ++row) {
               for (int col = 0; col < map.cols; ++col) {
                  if (map.tiles[row][col] == 7) {
                     ++cups;
                     assertEquals(name, Golf.toFixed(col * 16 + 8), map.holeX);
                     assertEquals(name, Golf.toFixed(row * 16), map.holeY);
                  } else if (map.tiles[row][col] == 5) {
                     assertTrue(name, map.hazardIndex(row, col) >= 0);
                  }
               }
            }

            assertEquals(name, 1, cups);
            for (byte[] hazard : map.hazards) {
               assertTrue(name, standsOnGround(map, hazard[4], hazard[5]));
               assertEquals(name + ": drop on the tee's side", map.teeX < map.holeX, hazard[4] * 2 < hazard[0] + hazard[2]);
            }
         }
      }
   }

   // Green Hills hole 6: from the tee, power 9 lands on the ground at the water's edge, which sinks the ball
   @Test
   public void aBallSunkFromTheWatersEdgeIsDroppedOnTheGround() throws Exception {
      Game.start();
      GolfCanvas canvas = new GolfCanvas();
      Game.call(canvas, "createPlayers", 1);
      Game.call(canvas, "setCourse", 1);
      Game.set(canvas, "holeNumber", (byte)6);
      Game.call(canvas, "loadHole");
      Game.set(canvas, "currentPlayer", 1);
      Game.set(canvas, "timeScale", 136);
      Game.call(canvas, "prepareShot");
      Game.call(canvas, "hitBall", 50 + 9 * 14);
      Game.fly(canvas);
      Course map = (Course)Game.get(canvas, "course");
      assertEquals(11, Game.get(canvas, "gameState"));
      assertEquals(1, map.tiles[((Integer)Game.get(canvas, "ballY") >> 16) + 1][(Integer)Game.get(canvas, "ballX") >> 16]);
      assertTrue(standsOnGround(map, (Integer)Game.get(canvas, "dropX") >> 16, ((Integer)Game.get(canvas, "dropY") >> 16) - 1));
   }

   private static boolean standsOnGround(Course map, int col, int row) {
      return map.tiles[row][col] == 0 && map.tiles[row + 1][col] == 1;
   }
}
