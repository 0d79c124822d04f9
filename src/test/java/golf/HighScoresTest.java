package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class HighScoresTest {
   @Test
   public void leftAndRightSwitchTheCourseOfTheTable() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.pick(1);
      assertEquals(2, Game.screen());
      Course course = (Course)Game.get(canvas, "course");
      assertEquals((byte)0, Game.get(canvas, "courseNumber"));
      assertEquals(1, course.theme);
      Game.press(Game.RIGHT);
      Game.press(Game.RIGHT);
      Game.press(Game.RIGHT);
      assertEquals((byte)2, Game.get(canvas, "courseNumber"));
      assertEquals(3, course.theme);
      Game.press(Game.LEFT);
      assertEquals((byte)1, Game.get(canvas, "courseNumber"));
      assertEquals(2, course.theme);
      Game.press(Game.RIGHT_SOFT);
      assertEquals(0, Game.screen());
   }
}
