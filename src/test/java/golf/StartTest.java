package golf;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Golf;

public class StartTest {
   @Test
   public void introThenLanguageMenu() throws Exception {
      Game.start();
      long start = System.currentTimeMillis();
      Game.waitFor(() -> Game.screen() == 101, 3000);
      Game.waitFor(() -> Game.screen() == 255, 4000);
      Game.waitFor(() -> Game.screen() == 103, 4000);
      Game.waitFor(() -> Game.screen() == 59, 4000);
      assertTrue(System.currentTimeMillis() - start >= 5500);
      assertEquals("1.0.0", Golf.version);
   }
}
