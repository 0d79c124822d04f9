package golf;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SavedTest {
   @Test
   public void progressOptionsAndHighScoresStayForTheNextRun() throws Exception {
      GolfCanvas canvas = Game.startIn(0);
      RecordStore store = RecordStore.openRecordStore("golfpro", false);
      assertEquals(1, store.getNumRecords());
      byte[] record = store.getRecord(store.getNumRecords());
      store.closeRecordStore();
      assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 1, 1, 0, 1}, Arrays.copyOf(record, 10));
      assertArrayEquals(new int[]{-2, 0, 1, 5, 7, -2, 0, 1, 5, 7, -2, 0, 1, 5, 7}, (int[])Game.get(canvas, "scores"));

      Game.pick(2);
      Game.press(Game.FIRE);
      Game.press(Game.RIGHT_SOFT);
      ((byte[])Game.get(canvas, "progress"))[1] = 1;
      ((int[])Game.get(canvas, "scores"))[0] = -9;
      Game.pick(5);
      Game.press(Game.LEFT_SOFT);
      Game.waitFor(() -> !canvas.running, 8000);

      GolfCanvas next = new GolfCanvas();
      assertFalse(GolfCanvas.musicOn);
      assertTrue(GolfCanvas.soundOn);
      assertArrayEquals(new byte[]{1, 1, 0, 0, 0, 0, 0, 1, 0, 1}, (byte[])Game.get(next, "progress"));
      assertArrayEquals((String[])Game.get(canvas, "names"), (String[])Game.get(next, "names"));
      assertEquals(-9, ((int[])Game.get(next, "scores"))[0]);
   }
}
