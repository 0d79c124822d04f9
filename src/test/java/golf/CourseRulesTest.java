package golf;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Golf;

// The map's rules that the ball's path rests on, played through GolfCanvas's physics on a small hole.
public class CourseRulesTest {
   // b: ground with the sand picture, 6: tile 6 sand, the last column open to the bottom
   private static final String[] HOLE = {
      "........................",
      "........................",
      "........................",
      "........................",
      "........................",
      ".#\\.....................",
      "########~~.b####6#U####.",
      "########~~#############.",
   };
   private static GolfCanvas canvas;
   private static Golfer player;

   @BeforeClass
   public static void loadTheHole() throws Exception {
      Game.start();
      canvas = new GolfCanvas();
      Game.call(canvas, "setCourse", 1);
      Game.set(canvas, "holeNumber", (byte)1);
      Game.call(canvas, "createPlayers", 1);
      Game.set(canvas, "currentPlayer", 1);
      player = Game.player(canvas, 1);
      Course course = (Course)Game.get(canvas, "course");
      course.loadMapData(new DataInputStream(new ByteArrayInputStream(record())));
      Game.set(canvas, "holeX", course.holeX);
      Game.set(canvas, "holeY", course.holeY);
      Game.set(canvas, "timeScale", 136);
   }

   private static byte[] record() throws Exception {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      body.write(new byte[]{8, 24, 4, 5, 18, 6});
      for (String row : HOLE) {
         for (char c : row.toCharArray()) {
            body.write(c == '#' || c == 'b' ? 1 : c == '\\' ? 2 : c == '~' ? 5 : c == '6' ? 6 : c == 'U' ? 7 : 0);
         }
      }

      for (String row : HOLE) {
         for (char c : row.toCharArray()) {
            body.write(c == 'b' || c == '6' ? 8 : c == '#' ? 1 : c == '\\' ? 2 : c == '~' ? 5 : c == 'U' ? 7 : 0);
         }
      }

      body.write(new byte[]{1, 8, 5, 9, 7, 5, 5});
      ByteArrayOutputStream record = new ByteArrayOutputStream();
      new DataOutputStream(record).writeShort(body.size());
      body.writeTo(record);
      return record.toByteArray();
   }

   // the ball set at (x, y) px with the velocity (px/s), played until its turn ends
   private static void fly(int x, int y, int velocityX, int velocityY) throws Exception {
      player.setPosition(Golf.toFixed(x), Golf.toFixed(y + 4));
      player.strokes = 1;
      player.done = false;
      Game.set(canvas, "finishedCount", 0);
      Game.call(canvas, "prepareShot");
      Game.set(canvas, "velocityX", Golf.toFixed(velocityX));
      Game.set(canvas, "velocityY", Golf.toFixed(velocityY));
      Game.fly(canvas);
   }

   private static int state() {
      return (Integer)Game.get(canvas, "gameState");
   }

   private static int at(String name) {
      return (Integer)Game.get(canvas, name) >> 12;
   }

   @Test
   public void aBallComesToRestOnTheGround() throws Exception {
      fly(88, 40, 0, 0);
      assertEquals(2, state());
      assertEquals(96, player.y >> 12);
      assertEquals(88, player.x >> 12);
      assertEquals(2, player.strokes);
   }

   @Test
   public void aBallRollsDownASlope() throws Exception {
      fly(40, 84, 0, 0);
      assertEquals(96, player.y >> 12);
      assertTrue(player.x >> 12 > 48);
   }

   @Test
   public void sandStopsALandingBallAndGivesTheFlatBunkerShot() throws Exception {
      fly(240, 60, 40, 0);
      assertEquals(16, player.x >> 16);
      assertEquals((byte)3, Game.get(canvas, "lie"));
      assertEquals(0, Game.get(canvas, "aimAngle"));
      fly(184, 92, 0, 0);
      assertEquals((byte)3, Game.get(canvas, "lie"));
      Game.call(canvas, "hitBall", 260);
      assertEquals(0, Game.get(canvas, "velocityY"));
      int from = at("ballX");
      Game.fly(canvas);

      assertTrue(player.x >> 12 > from + 32);
   }

   @Test
   public void waterSinksTheBallToBeDroppedAgainWithAStrokeMore() throws Exception {
      fly(136, 40, 0, 0);
      assertEquals(11, state());
      assertEquals(5 * 16 + 8, at("dropX"));
      assertEquals(6 * 16, at("dropY"));
      assertEquals(2, player.strokes);
   }

   @Test
   public void aBallLandingOnTheCupDropsIn() throws Exception {
      fly(290, 60, 10, 0);
      assertTrue(player.done);
      assertEquals(18 * 16 + 8, at("ballX"));
      assertEquals(6 * 16 + 2, at("ballY"));
      assertEquals(7, state());
      assertEquals(1, player.holeScores[0]);
   }

   @Test
   public void aBallOffTheMapIsPlayedAgainFromWhereItWas() throws Exception {
      fly(372, 92, 30, -20);
      assertEquals(372, player.x >> 12);
      assertEquals(96, player.y >> 12);
      assertEquals(2, player.strokes);
   }

   @Test
   public void theHoleEndsAtTwelveStrokes() throws Exception {
      fly(88, 92, 0, 0);
      player.strokes = 11;
      Game.call(canvas, "prepareShot");
      Game.fly(canvas);

      assertTrue(player.done);
      assertEquals(10, state());
      assertEquals(12, player.holeScores[0]);
   }
}
