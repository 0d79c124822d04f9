package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest {
   @Test
   public void thePauseMenuResumesOrLeavesTheRound() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.newRound(0, 0, 1);
      Game.waitFor(() -> Game.state() == 2, 5000);
      Game.press(Game.RIGHT_SOFT);
      assertTrue(Game.paused());
      assertEquals(54, Game.screen());
      Game.pick(0);
      assertFalse(Game.paused());

      canvas.hideNotify();
      assertTrue(Game.paused());
      assertEquals(54, Game.screen());
      Game.pick(1);
      assertEquals(3, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      assertEquals(54, Game.screen());
      Game.pick(2);
      assertEquals(4, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      Game.pick(3);
      assertEquals(5, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      assertEquals(54, Game.screen());
      Game.pick(3);
      Game.press(Game.LEFT_SOFT);
      assertEquals(0, Game.screen());
      assertTrue(Game.paused());
   }
}
