package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class OptionsTest {
   @Test
   public void musicAndSoundOffAreSilent() throws Exception {
      Game.startIn(0);
      Game.pick(2);
      assertEquals(3, Game.screen());
      Game.press(Game.FIRE);
      assertFalse(GolfCanvas.musicOn);
      Game.press(Game.DOWN);
      Game.press(Game.FIRE);
      assertFalse(GolfCanvas.soundOn);
      Golf.playMusic();
      Golf.playHitSound();
      Golf.playBounceSound();
      Golf.playHoleSound();
      assertNull(Game.get(null, Golf.class, "player"));
      Game.press(Game.FIRE);
      assertTrue(GolfCanvas.soundOn);
      Game.press(Game.RIGHT_SOFT);
      assertEquals(0, Game.screen());
   }
}
