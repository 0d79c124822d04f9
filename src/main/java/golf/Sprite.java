package golf;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// an animation strip: frame k is cut from the image at (x + k * width, y)
public final class Sprite {
   public int frame;
   public int sequence;
   public int size;
   private int x;
   private int y;
   private int width;
   private int height;
   private int[] firstFrames;
   private int[] lastFrames;
   private int[] frameTimes;
   private Image image;
   private boolean playing;
   private boolean looping;
   private boolean backToRest;
   private long frameStart;

   public Sprite(int x, int y, int width, int height, int sequences, boolean unused) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.size = width << 16 | height;   // the frame's width and height in one int
      this.firstFrames = new int[sequences];
      this.lastFrames = new int[sequences];
      this.frameTimes = new int[sequences];
   }

   public final void addSequence(int id, int first, int last, int ms) {
      this.firstFrames[id] = first;
      this.lastFrames[id] = last;
      this.frameTimes[id] = ms;
   }

   public final void setImage(Image image) {
      this.image = image;
   }

   // start = 0 rests on the sequence's first frame, start = 1 plays it once, loop = 1 loops it
   public final int play(int sequence, int start, int loop, boolean backToRest, boolean unused) {
      if (start == 1 && this.playing && this.sequence == sequence) {
         return this.frame;
      }

      this.sequence = sequence;
      this.frame = this.firstFrames[sequence];
      this.playing = start == 1;
      this.looping = loop == 1;
      this.backToRest = backToRest;
      this.frameStart = System.currentTimeMillis();
      return this.frame;
   }

   public final void advance() {
      if (this.playing && System.currentTimeMillis() - this.frameStart >= this.frameTimes[this.sequence]) {
         this.frameStart = System.currentTimeMillis();
         if (this.frame < this.lastFrames[this.sequence]) {
            ++this.frame;
         } else if (this.looping) {
            this.frame = this.firstFrames[this.sequence];
         } else {
            this.playing = false;
            if (this.backToRest) {
               this.sequence = 0;
               this.frame = this.firstFrames[0];
            }
         }
      }

   }

   public final int getFrame() {
      return this.frame;
   }

   public final int getSequence() {
      return this.sequence;
   }

   public final int remaining() {
      return this.playing ? 1 : 0;
   }

   public final void setState(int frame, int sequence) {
      this.frame = frame;
      this.sequence = sequence;
   }

   public final void draw(Graphics g, int x, int y, boolean flipped) {
      g.drawRegion(this.image, this.x + this.frame * this.width, this.y, this.width, this.height, flipped ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : javax.microedition.lcdui.game.Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
   }
}
