package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimedShotTest {
   @Test
   public void theBallExplodesFiveSecondsAfterTheStrike() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.newRound(0, 0, 1);
      Game.waitFor(() -> Game.state() == 2, 5000);
      Game.press(Game.LEFT_SOFT);
      assertTrue((Boolean)Game.get(canvas, "timedShot"));
      Game.press(Game.LEFT_SOFT);
      assertFalse((Boolean)Game.get(canvas, "timedShot"));
      Game.press(Game.LEFT_SOFT);

      Game.press('5');
      Thread.sleep(300);
      Game.press('5');
      long strike = System.currentTimeMillis();
      Game.waitFor(() -> Game.state() == 6, 8000);
      assertTrue(System.currentTimeMillis() - strike > 4500);
      Sprite explosion = (Sprite)Game.get(canvas, "explosionSprite");
      assertEquals(1, explosion.remaining());
      Game.waitFor(() -> Game.state() == 2, 3000);
      assertEquals(0, explosion.remaining());
      assertEquals(3, Game.player(1).strokes);
      assertFalse((Boolean)Game.get(canvas, "timedShot"));
   }
}
