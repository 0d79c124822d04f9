package golf;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayersTest {
   @Test
   public void turnsGoInOrderSkippingPlayersWhoHoledOut() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.newRound(0, 0, 2);
      assertEquals("d", Game.player(1).name);
      assertEquals("g", Game.player(2).name);

      Game.nearCup(18);
      Game.shoot(20, 1);
      assertEquals(10, Game.state());
      Game.waitFor(() -> Game.state() == 2, 5000);
      assertEquals(2, Game.get(canvas, "currentPlayer"));

      Game.nearCup(80);
      Game.shoot(20, 1);
      assertEquals(2, Game.state());
      assertEquals(2, Game.get(canvas, "currentPlayer"));

      Game.nearCup(18);
      Game.shoot(20, 1);
      Game.waitFor(() -> Game.state() == 5, 10000);
      assertEquals(1, Game.get(canvas, "currentPlayer"));
      Game.press(Game.FIRE);
      assertEquals(5, Game.state());
      assertEquals(2, Game.get(canvas, "currentPlayer"));
      assertEquals(2, Game.player(2).holeScores[0]);
      Game.press(Game.FIRE);

      // hole 2: both players are in play again
      Game.waitFor(() -> Game.state() == 2, 5000);
      assertEquals(1, Game.get(canvas, "currentPlayer"));
      Game.nearCup(-80);
      Game.shoot(20, 1);
      assertEquals(2, Game.state());
      assertEquals(2, Game.get(canvas, "currentPlayer"));
      assertFalse(Game.player(1).done);
   }
}
