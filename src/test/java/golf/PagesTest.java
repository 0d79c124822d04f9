package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class PagesTest {
   @Test
   public void instructionsAndAboutTurnPageByPage() throws Exception {
      Game.startIn(0);
      Game.pick(3);
      assertEquals(4, Game.screen());
      int lastPage = (Integer)Game.get(Game.canvas, "instructionsLastPage");
      int perPage = (Integer)Game.get(Game.canvas, "itemsPerPage");
      assertTrue(lastPage >= perPage);
      Game.press(Game.DOWN);
      assertEquals(perPage, Game.get(Game.canvas, "scrollOffset"));
      for (int i = 0; i < 20; ++i) {
         Game.press(Game.DOWN);
      }

      assertEquals(lastPage, Game.get(Game.canvas, "scrollOffset"));
      Game.press(Game.UP);
      assertEquals(lastPage - perPage, Game.get(Game.canvas, "scrollOffset"));
      Game.press(Game.RIGHT_SOFT);
      assertEquals(0, Game.screen());
      Game.pick(4);
      assertEquals(51, Game.screen());
      assertSame(Golf.aboutText, Game.get(Game.canvas, "bodyText"));
      assertTrue(Golf.aboutText.endsWith(";Ver. 1.0.0"));
   }
}
