package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuitTest {
   @Test
   public void quitShowsThePromoThenEnds() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.pick(5);
      assertEquals(55, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      assertEquals(0, Game.screen());
      Game.pick(5);
      long quit = System.currentTimeMillis();
      Game.press(Game.LEFT_SOFT);
      Game.waitFor(() -> (Boolean)Game.get(canvas, "promoShown"), 2000);
      Game.waitFor(() -> !canvas.running, 8000);
      assertTrue(System.currentTimeMillis() - quit >= 4900);
      assertNull(Game.get(canvas, "gameThread"));
   }
}
