package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class WindyTest {
   @Test
   public void theWindPushesTheBallAndChangesEachTurn() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.press(Game.FIRE);
      Game.pick(1);
      assertEquals(24, Game.screen());
      Game.press(Game.RIGHT_SOFT);
      Game.press(Game.RIGHT_SOFT);
      ((byte[])Game.get(canvas, "progress"))[3] = 1;
      Game.newRound(1, 0, 1);
      assertTrue((Boolean)Game.get(canvas, "windEnabled"));
      int wind = (Integer)Game.get(canvas, "windSpeed");
      assertTrue(wind != 0 && Math.abs(wind) <= Golf.toFixed(45) && wind % Golf.toFixed(15) == 0);

      // a wind from the right speeds up a ball flying left while it rises: drag alone would slow it
      Game.set(canvas, "windSpeed", Golf.toFixed(-45));
      Game.strike(135, 4);
      int early = (Integer)Game.get(canvas, "velocityX");
      Thread.sleep(250);
      assertTrue((Integer)Game.get(canvas, "velocityY") < 0);
      assertTrue((Integer)Game.get(canvas, "velocityX") < early);
      Game.waitFor(() -> Game.state() == 2, 20000);
      wind = (Integer)Game.get(canvas, "windSpeed");
      assertTrue(wind != 0 && wind % Golf.toFixed(15) == 0);

      Game.set(canvas, "windSpeed", 1);
      Game.shoot(90, 1);
      assertNotEquals(1, Game.get(canvas, "windSpeed"));
   }
}
