package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class RoundTest {
   @Test
   public void nineHolesThenResultsUnlockTheNextCourse() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.press(Game.FIRE);
      Game.pick(0);
      Game.pick(1);
      assertEquals(38, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      Game.pick(0);
      Game.pick(0);
      Game.type("33");
      Game.press(Game.FIRE);
      for (int hole = 1; hole <= 9; ++hole) {
         assertEquals((byte)hole, Game.get(canvas, "holeNumber"));
         Game.nearCup(18);
         Game.shoot(20, 1);
         Game.waitFor(() -> Game.state() == 5, 10000);
         Game.press(Game.FIRE);
      }

      assertEquals(9, Game.state());
      for (int hole = 0; hole < 9; ++hole) {
         assertEquals(1, Game.player(1).holeScores[hole]);
      }

      assertEquals(9 - 40, Game.player(1).toPar);
      assertEquals(1, ((byte[])Game.get(canvas, "progress"))[1]);
      assertTrue((Boolean)Game.get(canvas, "showUnlocked"));
      assertEquals("e", ((String[])Game.get(canvas, "names"))[0]);
      assertEquals(-31, ((int[])Game.get(canvas, "scores"))[0]);
      Game.press(Game.LEFT_SOFT);
      assertEquals(0, Game.screen());
      Game.press(Game.FIRE);
      Game.pick(0);
      Game.pick(1);
      assertEquals(1, Game.screen());
   }
}
