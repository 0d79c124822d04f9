package golf;

// one player's place on the hole and score for the round
public final class Golfer {
   public String name;
   public int x;
   public int y;
   public int strokes;
   public boolean done;
   public int toPar;
   public int[] holeScores = new int[9];
   public int spriteFrame;
   public int spriteSequence;

   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public final void recordScore(int hole, int par, boolean timedShot) {
      this.holeScores[hole] = this.strokes;
      this.toPar += this.strokes - par;
   }
}
