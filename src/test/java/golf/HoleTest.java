package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class HoleTest {
   @Test
   public void playTheFirstHoleToTheCupThenTheNext() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.newRound(0, 0, 1);
      long card = System.currentTimeMillis();
      Game.waitFor(() -> Game.state() == 2, 5000);
      assertTrue(System.currentTimeMillis() - card > 2500);
      Course course = (Course)Game.get(canvas, "course");
      assertEquals(1, course.theme);

      // 4 and 6 turn the aim
      int aim = (Integer)Game.get(canvas, "aimAngle");
      Game.hold('4', 300);
      assertTrue((Integer)Game.get(canvas, "aimAngle") > aim);
      Game.hold('6', 600);
      assertTrue((Integer)Game.get(canvas, "aimAngle") < aim);

      // an arrow key held looks around: UP shows what is above, RIGHT what is on the right
      int offsetX = course.offsetX, offsetY = course.offsetY;
      Game.hold(Game.UP, 300);
      assertEquals(3, Game.state());
      assertTrue(course.offsetY > offsetY);
      assertEquals(offsetX, course.offsetX);
      Game.hold(Game.RIGHT, 300);
      assertTrue(course.offsetX < offsetX);
      Game.press('0');
      assertEquals(2, Game.state());

      // 5 charges (the worm winds up), 5 again strikes: the ball leaves on the swing's hitting frame and rolls
      Sprite worm = (Sprite)Game.get(canvas, "wormSprite");
      Sprite ball = (Sprite)Game.get(canvas, "ballSprite");
      Game.set(canvas, "aimAngle", Golf.toFixed(45));
      Game.press('5');
      Game.waitFor(() -> worm.getFrame() == 6, 2000);
      assertEquals(0, worm.getSequence());
      Game.press('5');
      Game.waitFor(() -> Game.state() == 4, 2000);
      assertEquals(1, worm.getSequence());
      assertTrue(worm.getFrame() >= 9);
      int teeX = (Integer)Game.get(canvas, "ballX");
      Game.waitFor(() -> ball.getFrame() > 0, 1000);
      Game.waitFor(() -> Game.state() == 2, 20000);
      assertTrue((Integer)Game.get(canvas, "ballX") > teeX + Golf.toFixed(100));
      assertEquals(2, Game.player(1).strokes);

      // the worm at the cup changes pose now and then
      Sprite cupWorm = (Sprite)Game.get(canvas, "cupWormSprite");
      Game.waitFor(() -> cupWorm.getSequence() > 2, 10000);

      // a putt drops into the cup: the splash, the scorecard, then hole 2's card
      Game.nearCup(18);
      Game.shoot(20, 1);
      assertEquals(7, Game.state());
      // the hole sound is started between gameState = 7 and the splash, so the splash may come a moment later
      Sprite splash = (Sprite)Game.get(canvas, "splashSprite");
      Game.waitFor(() -> splash.remaining() == 1, 1000);
      Game.waitFor(() -> Game.state() == 5, 10000);
      assertEquals(2, Game.player(1).holeScores[0]);
      assertEquals(-1, Game.player(1).toPar);
      Game.press(Game.FIRE);
      assertEquals(1, Game.state());
      assertEquals((byte)2, Game.get(canvas, "holeNumber"));
   }
}
