package golf;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Golf;

// One hole of a course: its 16x16 tile map, the camera over it and its drawing.
// A hole's record in /map<course><file>.dat, three holes a file:
//   short  length of the rest of the record
//   byte   rows, cols
//   byte   tee column, tee row (the empty tile the ball rests in)
//   byte   cup column, cup row (the tile 7)
//   byte   tiles[rows][cols], row by row: 0 air, 1 solid, 2 slope high on the left,
//          3 slope high on the right, 4 peak, 5 water, 6 sand, 7 the cup
//   byte   surface[rows][cols]: the frame of /tiles<course>.png drawn there, 0 none
//   byte   hazard count, then for each: first column, first row, last column, last row,
//          and the column and row of the empty tile a ball that sank there is dropped in
public final class Course {
   public Image bgImage;
   public int theme;
   public int rows;
   public int cols;
   public byte[][] tiles;
   public byte[][] surface;
   public int pixelWidth;
   public int pixelHeight;
   public int teeX;
   public int teeY;
   public int holeX;
   public int holeY;
   public byte[][] hazards;
   public int offsetX;
   public int offsetY;
   public int panX;
   public int panY;
   private Image tileImage;
   private int width;
   private int height;

   public Course(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public final void loadImages(int courseNumber) {
      this.theme = courseNumber;

      try {
         this.bgImage = Image.createImage("/bg" + courseNumber + ".png");
         this.tileImage = Image.createImage("/tiles" + courseNumber + ".png");
      } catch (IOException e) {
      }

   }

   public final void loadMapData(DataInputStream in) throws IOException {
      in.readShort();
      this.rows = in.readByte();
      this.cols = in.readByte();
      this.pixelWidth = this.cols << 4;
      this.pixelHeight = this.rows << 4;
      this.teeX = Golf.toFixed((in.readByte() << 4) + 8);
      this.teeY = Golf.toFixed((in.readByte() + 1 << 4) - 4);
      this.holeX = Golf.toFixed((in.readByte() << 4) + 8);
      this.holeY = Golf.toFixed(in.readByte() << 4);
      this.tiles = new byte[this.rows][this.cols];
      this.surface = new byte[this.rows][this.cols];

      for(int row = 0; row < this.rows; ++row) {
         in.readFully(this.tiles[row]);
      }

      for(int row = 0; row < this.rows; ++row) {
         in.readFully(this.surface[row]);
      }

      this.hazards = new byte[in.readByte()][6];

      for(int h = 0; h < this.hazards.length; ++h) {
         in.readFully(this.hazards[h]);
      }

   }

   public final int hazardIndex(int row, int col) {
      for(int h = 0; h < this.hazards.length; ++h) {
         if (col >= this.hazards[h][0] && row >= this.hazards[h][1] && col <= this.hazards[h][2] && row <= this.hazards[h][3]) {
            return h;
         }
      }

      return -1;
   }

   // brings the map position into view: a third in from the side the aim leaves from, centred in flight (angle -1)
   public final void centerOn(int x, int y, int angle, boolean snap) {
      int screenX;
      if (angle < 0) {
         screenX = this.width >> 1;
      } else if (angle <= Golf.toFixed(90)) {
         screenX = this.width / 3;
      } else {
         screenX = this.width - this.width / 3;
      }

      int targetX = this.clampX(Golf.toFixed(screenX) - x);
      int targetY = this.clampY(Golf.toFixed(this.height >> 1) - y);
      if (snap) {
         this.offsetX = targetX;
         this.offsetY = targetY;
      } else {
         this.offsetX += targetX - this.offsetX >> 2;
         this.offsetY += targetY - this.offsetY >> 2;
      }

   }

   public final void updatePan() {
      this.offsetX = this.clampX(this.offsetX + this.panX);
      this.offsetY = this.clampY(this.offsetY + this.panY);
   }

   // slides a step toward the other side's framing of the ball; true once there
   public final boolean panTo(int fromOffsetX, int ballScreenX, boolean aimedLeft) {
      int ballX = Golf.toFixed(ballScreenX) - fromOffsetX;
      int target = this.clampX(Golf.toFixed(aimedLeft ? this.width / 3 : this.width - this.width / 3) - ballX);
      int step = Golf.toFixed(8);
      if (Math.abs(target - this.offsetX) <= step) {
         this.offsetX = target;
         return true;
      }

      this.offsetX += target > this.offsetX ? step : -step;
      return false;
   }

   public final void reset() {
      this.rows = 0;
      this.cols = 0;
      this.tiles = null;
      this.surface = null;
      this.hazards = null;
      this.offsetX = 0;
      this.offsetY = 0;
      this.panX = 0;
      this.panY = 0;
   }

   public final void draw(Graphics g) {
      g.drawImage(this.bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      int left = Golf.fromFixed(this.offsetX);
      int top = Golf.fromFixed(this.offsetY);
      int firstCol = Math.max(0, -left >> 4);
      int lastCol = Math.min(this.cols - 1, this.width - left >> 4);
      int firstRow = Math.max(0, -top >> 4);
      int lastRow = Math.min(this.rows - 1, this.height - top >> 4);

      for(int row = firstRow; row <= lastRow; ++row) {
         for(int col = firstCol; col <= lastCol; ++col) {
            int picture = this.surface[row][col];
            if (picture != 0) {
               g.drawRegion(this.tileImage, picture << 4, 0, 16, 16, javax.microedition.lcdui.game.Sprite.TRANS_NONE, left + (col << 4), top + (row << 4), Graphics.TOP | Graphics.LEFT);
            }
         }
      }

   }

   private int clampX(int offset) {
      return Math.max(Golf.toFixed(this.width - this.pixelWidth), Math.min(0, offset));
   }

   private int clampY(int offset) {
      return Math.max(Golf.toFixed(this.height - this.pixelHeight), Math.min(0, offset));
   }
}
