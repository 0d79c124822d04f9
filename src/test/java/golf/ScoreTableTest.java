package golf;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class ScoreTableTest {
   @Test
   public void aRoundsScoreTakesItsPlaceInTheFiveBest() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      Game.newRound(0, 0, 3);
      Golfer[] players = (Golfer[])Game.get(canvas, "players");
      players[1].toPar = 3;
      players[2].toPar = -5;
      players[3].toPar = 7;
      Game.set(canvas, "holeNumber", (byte)9);
      Game.call(canvas, "nextHole");
      String[] names = (String[])Game.get(canvas, "names");
      int[] scores = (int[])Game.get(canvas, "scores");
      assertArrayEquals(new int[]{-5, -2, 0, 1, 3}, Arrays.copyOf(scores, 5));
      assertEquals("g", names[0]);
      assertEquals("d", names[4]);
      assertEquals(-2, scores[5]);
   }
}
