package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class LanguageTest {
   @Test
   public void eachLanguageOpensTheMainMenuInIt() throws Exception {
      String[] play = {"Play", "Jugar", "Jouer", "Gioca", "Spielen"};
      Game.startIn(0);
      for (int language = 0; language < 5; ++language) {
         if (language > 0) {
            Game.press(Game.RIGHT_SOFT);
            assertEquals(59, Game.screen());
            for (int i = 0; i < language; ++i) {
               Game.press(Game.DOWN);
            }

            Game.press(Game.LEFT_SOFT);
            Game.waitFor(() -> Game.screen() == 0, 5000);
         }

         String[] texts = (String[])Game.get(Game.canvas, "texts");
         assertEquals(play[language], texts[1]);
         Game.waitFor(() -> Golf.aboutText != null && Golf.aboutText.endsWith("Ver. 1.0.0"), 2000);
         assertTrue(Golf.instructionsText.length() > 200);
         assertFalse(Golf.lockedCourseText.isEmpty() || Golf.lockedWindyText.isEmpty());
         assertEquals(language == 2, Game.get(Game.canvas, "frenchMarkers") != null);
      }
   }
}
