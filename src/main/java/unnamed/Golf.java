package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import golf.GolfCanvas;

public final class Golf extends MIDlet {
   public static Golf instance;
   public static String version;
   public static String instructionsText;
   public static String aboutText;
   public static String lockedWindyText;
   public static String lockedCourseText;
   private static Player player;
   private GolfCanvas canvas;

   public Golf() {
      instance = this;
      version = this.getAppProperty("MIDlet-Version");
   }

   protected final void startApp() {
      if (this.canvas == null) {
         this.canvas = new GolfCanvas();
      }

      Display.getDisplay(this).setCurrent(this.canvas);
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
      stopSound();
      if (this.canvas != null) {
         this.canvas.saveProgress();
         this.canvas.running = false;
         this.canvas.stop();
      }

   }

   public final void restart() {
      Display.getDisplay(this).setCurrent(this.canvas);
   }

   public static void quit() {
      instance.destroyApp(true);
      instance.notifyDestroyed();
   }

   // fixed point numbers with 12 fraction bits: 4096 is 1.0
   public static int toFixed(int value) {
      return value << 12;
   }

   public static int fromFixed(int value) {
      return value >> 12;
   }

   public static int mulFixed(int a, int b) {
      return (int)((long)a * b >> 12);
   }

   public static int divFixed(int a, int b) {
      return (int)(((long)a << 12) / b);
   }

   public static int parseFixed(String text) {
      int point = text.indexOf('.');
      if (point < 0) {
         return toFixed(Integer.parseInt(text));
      }

      String fraction = text.substring(point + 1);
      int scale = 1;

      for(int i = 0; i < fraction.length(); ++i) {
         scale *= 10;
      }

      // a negative value's fraction counts down too, even where its whole part is "-0"
      int sign = text.charAt(0) == '-' ? -1 : 1;
      return toFixed(Integer.parseInt(text.substring(0, point))) + sign * toFixed(Integer.parseInt(fraction)) / scale;
   }

   // the x part of a vector of that length at an angle in fixed point degrees
   public static int polarX(int length, int angle) {
      return (int)(toFixed(length) * Math.cos(Math.toRadians(angle / 4096.0)));
   }

   // the y part, negative upward as on the screen
   public static int polarY(int length, int angle) {
      return (int)(-toFixed(length) * Math.sin(Math.toRadians(angle / 4096.0)));
   }

   public static void playMusic() {
      if (GolfCanvas.musicOn) {
         play("/music.wav", -1);
      }

   }

   public static void playHitSound() {
      playSound("/hit.wav");
   }

   public static void playBounceSound() {
      playSound("/bounce.wav");
   }

   public static void playHoleSound() {
      playSound("/hole.wav");
   }

   private static void playSound(String path) {
      if (GolfCanvas.soundOn) {
         play(path, 1);
      }

   }

   private static synchronized void play(String path, int loops) {
      stopSound();
      InputStream stream = null;

      try {
         stream = instance.getClass().getResourceAsStream(path);
         player = Manager.createPlayer(stream, "audio/x-wav");
         player.realize();
         player.setLoopCount(loops);
         player.start();
      } catch (Throwable e) {
         // a sound that can't be played releases its player and stream
         stopSound();
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e2) {
            }
         }
      }

   }

   public static synchronized void stopSound() {
      if (player != null) {
         try {
            player.close();
         } catch (Throwable e) {
         }

         player = null;
      }

   }
}
