package golf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.app.Headless;

import unnamed.Golf;

// Starts the game in MicroEmulator with no window, as a phone would, and plays it through GolfCanvas's keys.
final class Game {
   static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
   static GolfCanvas canvas;

   static GolfCanvas start() throws Exception {
      if (canvas == null) {
         Headless.main(new String[]{"--usesystemclassloader", "--quiet", "--propertiesjad",
               Game.class.getResource("/golf.jad").getPath(), "unnamed.Golf"});
         waitFor(() -> Golf.instance != null && get(Golf.instance, "canvas") != null, 10000);
         canvas = (GolfCanvas)get(Golf.instance, "canvas");
      }

      return canvas;
   }

   // the intro, then a language picked from the menu; the main menu is open when it returns
   static GolfCanvas startIn(int language) throws Exception {
      start();
      waitFor(() -> screen() == 59, 10000);
      for (int i = 0; i < language; ++i) {
         press(DOWN);
      }

      press(FIRE);
      waitFor(() -> screen() == 0, 5000);
      return canvas;
   }

   static void press(int key) throws InterruptedException {
      canvas.keyPressed(key);
      Thread.sleep(80);
      canvas.keyReleased(key);
      Thread.sleep(80);
   }

   static void hold(int key, long ms) throws InterruptedException {
      canvas.keyPressed(key);
      Thread.sleep(ms);
      canvas.keyReleased(key);
      Thread.sleep(80);
   }

   static void type(String keys) throws InterruptedException {
      for (char c : keys.toCharArray()) {
         press(c);
      }
   }

   // Play, a mode, a course, the number of players and their names (each typed with one digit key)
   static void newRound(int mode, int course, int players) throws Exception {
      press(FIRE);
      pick(mode);
      pick(course);
      pick(players - 1);
      for (int p = 1; p <= players; ++p) {
         press('2' + p);
         press(FIRE);
      }

      waitFor(() -> state() == 1, 3000);
   }

   static void pick(int index) throws InterruptedException {
      for (int i = 0; i < index; ++i) {
         press(DOWN);
      }

      press(FIRE);
   }

   // aims at angle degrees, charges to the power level (1-15) and strikes; returns when the ball has stopped
   static void shoot(int angle, int power) throws Exception {
      strike(angle, power);
      waitFor(() -> state() != 4 && state() != 6, 30000);
   }

   // the same, returning as the ball leaves
   static void strike(int angle, int power) throws Exception {
      waitFor(() -> state() == 2, 8000);
      set(canvas, "aimAngle", Golf.toFixed(angle));
      press(FIRE);
      Thread.sleep(300);
      press(FIRE);
      waitFor(() -> (Boolean)get(canvas, "swinging"), 1000);
      set(canvas, "powerLevel", power);
      waitFor(() -> state() == 4, 3000);
   }

   // plays a struck ball's frames, without the game loop, until it stops (at most 2000 frames)
   static void fly(GolfCanvas canvas) throws Exception {
      set(canvas, "gameState", 4);
      for (int frame = 0; frame < 2000 && (Integer)get(canvas, "gameState") == 4; ++frame) {
         call(canvas, "updateBallFlight");
      }
   }

   // puts the current player's ball dx pixels left of the cup (right of it for dx < 0), as aiming starts
   static void nearCup(int dx) throws Exception {
      waitFor(() -> state() == 2, 8000);
      Course course = (Course)get(canvas, "course");
      call(canvas, "placeBall", course.holeX - Golf.toFixed(dx), course.holeY - Golf.toFixed(4), (int)(Byte)get(canvas, "courseNumber"));
   }

   static int screen() {
      return (Integer)get(canvas, "screenId");
   }

   static int state() {
      return (Integer)get(canvas, "gameState");
   }

   static boolean paused() {
      return (Boolean)get(canvas, "paused");
   }

   static Golfer player(int index) {
      return player(canvas, index);
   }

   static Golfer player(GolfCanvas canvas, int index) {
      return ((Golfer[])get(canvas, "players"))[index];
   }

   static Object get(Object target, String name) {
      return get(target, target.getClass(), name);
   }

   static Object get(Object target, Class<?> type, String name) {
      try {
         return field(type, name).get(target);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   static void set(Object target, String name, Object value) {
      try {
         field(target.getClass(), name).set(target, value);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   static Object call(Object target, String name, Object... args) throws Exception {
      for (Method method : target.getClass().getDeclaredMethods()) {
         if (method.getName().equals(name) && method.getParameterCount() == args.length) {
            method.setAccessible(true);
            return method.invoke(target, args);
         }
      }

      throw new NoSuchMethodException(name);
   }

   private static Field field(Class<?> type, String name) throws NoSuchFieldException {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field;
   }

   interface Condition {
      boolean holds() throws Exception;
   }

   static void waitFor(Condition condition, long ms) throws Exception {
      long end = System.currentTimeMillis() + ms;
      while (!condition.holds()) {
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out");
         }

         Thread.sleep(20);
      }
   }
}
