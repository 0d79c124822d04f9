package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class NewGameTest {
   @Test
   public void namesAreTypedWithTheDigitKeys() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.press(Game.FIRE);
      assertEquals(22, Game.screen());
      Game.pick(0);
      assertEquals(28, Game.screen());
      Game.pick(0);
      assertEquals(1, Game.screen());
      Game.pick(1);
      assertEquals(105, Game.screen());

      Game.press(Game.FIRE);
      assertEquals(105, Game.screen());
      Game.type("222");
      Game.press('3');
      assertEquals("cd", Game.get(canvas, "nameBuffer").toString());
      Game.press(Game.RIGHT_SOFT);
      assertEquals("c", Game.get(canvas, "nameBuffer").toString());
      Game.press(Game.LEFT);
      Game.press('9');
      assertEquals("wc", Game.get(canvas, "nameBuffer").toString());
      Game.press(Game.FIRE);
      assertEquals(106, Game.screen());
      assertEquals("wc", Game.player(1).name);

      Game.press('4');
      Game.press(Game.LEFT_SOFT);
      assertEquals("g", Game.player(2).name);
      assertFalse(Game.paused());
      assertEquals(1, Game.state());
      assertEquals((byte)1, Game.get(canvas, "courseNumber"));
   }
}
