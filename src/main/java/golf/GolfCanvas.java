package golf;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.Golf;

public final class GolfCanvas extends Canvas implements Runnable {
   public static int screenWidth;
   public static int screenHeight;
   private int gameState;
   private int savedState;
   private Thread gameThread;
   public volatile boolean running;
   private boolean paused;
   private long stateStartTime;
   private long pauseStartTime = 0L;
   private int language;
   private Font largeFont;
   private Font mediumFont;
   private Font smallFont;
   private Font boldFont;
   private int lastKeyCode;
   private int lastGameAction;
   private boolean keyPressedFlag;
   private boolean keyReleasedFlag;
   private String[] texts;
   private int instructionsLastPage;
   private int aboutLastPage;
   private int lockedWindyLastPage;
   private int lockedCourseLastPage;
   private int timeScale;
   private byte courseNumber;
   private byte holeNumber;
   private byte mode;
   private Golfer[] players;
   private Course course;
   private int playerCount;
   private int currentPlayer;
   private boolean timedShot;
   private boolean explosionActive;
   private long timedShotStart;
   private long waitStart;
   private Sprite wormSprite;
   private Sprite cupWormSprite;
   private Sprite ballSprite;
   private Sprite explosionSprite;
   private Sprite splashSprite;
   private Sprite jumpingWormSprite;
   private long holeEndTime;
   private byte aimDirection;
   private int powerLevel;
   private int powerStep;
   private boolean swinging;
   private boolean charging;
   private int holeX;
   private int holeY;
   private int jumpVelocity;
   private int idleDelay;
   private long idleStart;
   private int idleCounter;
   private byte[] pars;
   private boolean windEnabled;
   private int finishedCount;
   private int panSpeed;
   private byte strikeFrame = 9;
   private boolean aimedLeft;
   private int panFromOffsetX;
   private int panBallScreenX;
   private boolean showUnlocked;
   private boolean windActive;
   private int sandStartY;
   private int sandY;
   private boolean saving;
   private Image spriteSheet;
   private Image[] explosionFrames;
   private Image wormImage;
   private Image frenchMarkers;
   private short topMargin = 10;
   private short listTop = 45;
   private short lineHeight = 23;
   private short scoreTop = 30;
   private short scoreRowHeight = 22;
   private int inputBoxHeight = 24;
   private short listRowHeight = 17;
   private int itemsPerPage;
   private int flagLabelX;
   private byte flagWidth = 12;
   private byte flagHeight = 9;
   private boolean textsWrapped = false;
   public String[] nameSetOne = new String[]{"Eric", "Nigel", "Dwayne", "Boris", "Adam", "Keith", "Bruce", "Joe", "Jake"};
   public String[] nameSetTwo = new String[]{"Tom", "Philip", "Ben", "George", "Harry", "Steven", "Daniel", "James", "Dennis"};
   public String[] nameSetThree = new String[]{"Jack", "Terry", "Charlie", "Graham", "Sandro", "Darren", "Simon", "Oliver", "Russ"};
   public byte[][] teeTable = new byte[][]{{0, -1, 0, 0, 0, -1, 0, 0, 0}, {0, 0, 0, 0, 0, 0, -1, 0, 0}, {0, -1, 0, 0, 0, 0, -1, 0, 0}};
   public static boolean languageChosen = false;
   private boolean promoShown = false;
   private boolean showPausedLabel = false;
   private byte loadingStep = 0;
   private int barWidth;
   public DataInputStream textStream;
   private int textColor = 16777215;
   private int scoreColor = 1663143;
   private String title;
   private String subtitle;
   public Image background;
   public boolean restartFlag = false;
   public boolean introFlag = true;
   private int ballX;
   private int ballY;
   private int velocityX;
   private int velocityY;
   private int aimAngle;
   private int slideSpeed;
   private int bounceState;
   private byte tileRow;
   private byte tileCol;
   private byte lie;
   private int aimDx;
   private int aimDy;
   private byte stuckCount;
   private int nextBallX;
   private int nextBallY;
   private int dropX;
   private int dropY;
   private int windSpeed;
   private boolean inHole;
   private boolean shotOver;
   private boolean pastEdge;
   private boolean hitHazard;
   private boolean collided;
   private int friction;
   public String[] names;
   public int[] scores;
   public byte[] progress;
   private int[] menuItems;
   private int menuCount;
   private int firstVisible;
   private int lastVisible;
   private int selectedIndex;
   private int leftLabelId;
   private int rightLabelId;
   private int screenId;
   private int backScreenId;
   private String bodyText;
   private int scrollOffset;
   private Image logoImage;
   private int cursorPos;
   private int nameLength;
   private int lastKey;
   private int multitapIndex;
   private boolean multitapPending;
   private long lastKeyTime;
   private StringBuffer nameBuffer;
   public static boolean musicOn;
   public static boolean soundOn;
   public static boolean hintsOn;
   public static boolean showWind;
   public Random random;

   public GolfCanvas() {
      this.friction = Golf.parseFixed("0.92");
      this.setFullScreenMode(true);
      screenWidth = 176;
      screenHeight = 208;
      this.gameThread = new Thread(this);
      this.largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
      this.smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      this.mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
      this.boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
      this.barWidth = screenWidth - (screenWidth >> 3);
      this.wormSprite = new Sprite(0, 0, 29, 25, 4, false);
      this.cupWormSprite = new Sprite(0, 24, 16, 36, 5, false);
      this.ballSprite = new Sprite(147, 60, 8, 8, 1, false);
      this.explosionSprite = new Sprite(0, 0, 32, 32, 1, false);
      this.splashSprite = new Sprite(112, 24, 24, 36, 1, false);
      this.jumpingWormSprite = new Sprite(0, 0, 24, 24, 2, false);
      this.wormSprite.addSequence(0, 0, 6, 80);
      this.wormSprite.addSequence(1, 7, 13, 80);
      this.wormSprite.addSequence(2, 0, 2, 80);
      this.wormSprite.addSequence(3, 14, 15, 80);
      this.cupWormSprite.addSequence(0, 0, 0, 80);
      this.cupWormSprite.addSequence(1, 1, 1, 80);
      this.cupWormSprite.addSequence(2, 2, 2, 80);
      this.cupWormSprite.addSequence(3, 3, 3, 80);
      this.cupWormSprite.addSequence(4, 4, 6, 80);
      this.splashSprite.addSequence(0, 0, 2, 80);
      this.jumpingWormSprite.addSequence(0, 0, 1, 80);
      this.jumpingWormSprite.addSequence(1, 2, 6, 80);
      this.ballSprite.addSequence(0, 0, 7, 120);
      this.explosionSprite.addSequence(0, 0, 7, 100);
      this.course = new Course(screenWidth, screenHeight);
      this.mode = 0;
      this.playerCount = 1;
      this.random = new Random(System.currentTimeMillis());
      this.background = Image.createImage(screenWidth, screenHeight);

      try {
         this.course.bgImage = Image.createImage("/bg1.png");
         Graphics graphics = this.background.getGraphics();
         graphics.drawImage(this.course.bgImage, 0, 0, 20);
         graphics.setColor(0);

         // darken the menu background with horizontal scanlines
         for(int y = 0; y < this.background.getHeight(); y += 2) {
            graphics.drawLine(0, y, this.background.getWidth(), y);
         }
      } catch (Exception e) {
      }

      this.texts = new String[66];
      this.texts[59] = "LANGUAGE";
      this.texts[60] = "ENGLISH";
      this.texts[61] = "ESPA\u00d1OL";
      this.texts[62] = "FRAN\u00c7AIS";
      this.texts[63] = "ITALIANO";
      this.texts[64] = "DEUTSCH";
      this.texts[65] = "Select";
      this.aimAngle = Golf.toFixed(45);
      this.windSpeed = 0;
      this.itemsPerPage = (screenHeight - this.listTop - 28) / this.listRowHeight;
      this.flagLabelX = (screenWidth - this.mediumFont.stringWidth(this.texts[60])) / 2 - (this.flagWidth >> 1) - this.flagWidth - 4;
      this.initData();
   }

   public final void stop() {
      this.gameThread = null;
   }

   public final void showNotify() {
      if (!this.paused && !this.running) {
         this.paused = true;
         this.running = true;
         this.gameThread.start();
         if (!languageChosen) {
            Golf.playMusic();
         }
      }

      if (this.restartFlag) {
         Golf.instance.restart();
         Golf.playMusic();
         this.restartFlag = false;
      }

   }

   public final void hideNotify() {
      Golf.stopSound();
      if (this.screenId == 101 || this.screenId == 255 || this.screenId == 103 || this.screenId == 59 && this.introFlag) {
         this.restartFlag = true;
      }

      if (!this.paused) {
         this.pauseGame();
         this.repaint();
      }

   }

   private void pauseGame() {
      this.paused = true;
      this.pauseStartTime = System.currentTimeMillis();
      this.setScreen(54);
   }

   private void resumeGame() {
      this.paused = false;
      this.timedShotStart += System.currentTimeMillis() - this.pauseStartTime;
   }

   private void loadImages() {
      try {
         this.spriteSheet = Image.createImage("/sprites.png");
         this.wormImage = Image.createImage("/worm.png");
         this.explosionFrames = new Image[7];

         for(int i = 1; i <= this.explosionFrames.length; ++i) {
            String explosionPath = "/explosion0" + i + ".png";
            this.explosionFrames[i - 1] = Image.createImage(explosionPath);
         }

         this.wormSprite.setImage(this.wormImage);
         this.cupWormSprite.setImage(this.spriteSheet);
         this.ballSprite.setImage(this.spriteSheet);
         this.explosionSprite.setImage(this.spriteSheet);
         this.splashSprite.setImage(this.spriteSheet);
         this.jumpingWormSprite.setImage(this.spriteSheet);
      } catch (Exception e) {
      }

   }

   private void loadTexts(byte loadStep) {
      String path;
      try {
         switch(loadStep) {
         case 0:
            this.textStream = null;
            path = null;
            switch(this.language - 60) {
            case 1:
               path = "/es.utf";
               break;
            case 2:
               path = "/fr.utf";
               break;
            case 3:
               path = "/it.utf";
               break;
            case 4:
               path = "/de.utf";
               break;
            default:
               path = "/en.utf";
            }

            this.textStream = new DataInputStream(this.getClass().getResourceAsStream(path));
            break;
         case 1:
            for(int index = 0; index < 59; ++index) {
               if (this.textStream.readShort() > 0) {
                  this.texts[index] = this.textStream.readUTF();
               } else {
                  this.texts[index] = "";
               }
            }

            return;
         case 2:
            this.instructionsLastPage = this.textStream.readShort();
            StringBuffer instructions = new StringBuffer();

            for(int i = 0; i < this.instructionsLastPage; ++i) {
               instructions.append(this.textStream.readUTF());
               instructions.append(";");
            }

            Golf.instructionsText = instructions.toString();
            if (this.instructionsLastPage % this.itemsPerPage == 0) {
               this.instructionsLastPage -= this.itemsPerPage;
            } else {
               this.instructionsLastPage -= this.instructionsLastPage % this.itemsPerPage;
            }

            return;
         case 3:
            this.lockedWindyLastPage = this.textStream.readShort();
            StringBuffer lockedWindy = new StringBuffer();

            for(int i = 0; i < this.lockedWindyLastPage; ++i) {
               lockedWindy.append(this.textStream.readUTF());
               lockedWindy.append(";");
            }

            Golf.lockedWindyText = lockedWindy.toString();
            if (this.lockedWindyLastPage % this.itemsPerPage == 0) {
               this.lockedWindyLastPage -= this.itemsPerPage;
            } else {
               this.lockedWindyLastPage -= this.lockedWindyLastPage % this.itemsPerPage;
            }

            return;
         case 4:
            this.lockedCourseLastPage = this.textStream.readShort();
            StringBuffer lockedCourse = new StringBuffer();

            for(int i = 0; i < this.lockedCourseLastPage; ++i) {
               lockedCourse.append(this.textStream.readUTF());
               lockedCourse.append(";");
            }

            Golf.lockedCourseText = lockedCourse.toString();
            if (this.lockedCourseLastPage % this.itemsPerPage == 0) {
               this.lockedCourseLastPage -= this.itemsPerPage;
            } else {
               this.lockedCourseLastPage -= this.lockedCourseLastPage % this.itemsPerPage;
            }

            this.textStream.close();
            return;
         case 5:
            this.textsWrapped = false;
            path = null;
            switch(this.language - 60) {
            case 1:
               path = "/esc.utf";
               break;
            case 2:
               path = "/frc.utf";
               break;
            case 3:
               path = "/itc.utf";
               break;
            case 4:
               path = "/dec.utf";
               break;
            default:
               path = "/engc.utf";
            }

            this.textStream = new DataInputStream(this.getClass().getResourceAsStream(path));
            StringBuffer about = new StringBuffer();
            this.aboutLastPage = this.textStream.readShort();

            for(int i = 0; i < this.aboutLastPage; ++i) {
               about.append(this.textStream.readUTF());
               about.append(";");
            }

            about.append("||");
            about.append("Ver. " + Golf.version);
            Golf.aboutText = about.toString();
            this.textStream.close();
            this.textStream = null;
         }
      } catch (Exception e) {
      }

      if (loadStep == 6) {
         if (this.language == 62 && this.frenchMarkers == null) {
            try {
               this.frenchMarkers = Image.createImage("/fp.png");
            } catch (Exception e) {
            }
         } else {
            this.frenchMarkers = null;
         }
      }

   }

   private void startRound() {
      this.resumeGame();
      this.holeNumber = 1;
      this.currentPlayer = 1;
      this.showUnlocked = false;
      this.loadHole();
      this.course.loadImages(this.courseNumber);
   }

   private void changeState(int newState) {
      switch(newState) {
      case 5:
         if (this.courseNumber == 1) {
            this.title = this.texts[29];
         } else if (this.courseNumber == 2) {
            this.title = this.texts[30];
         } else {
            this.title = this.texts[31];
         }

         if (this.mediumFont.stringWidth(this.title + " : " + this.texts[33] + " " + this.holeNumber) > screenWidth) {
            this.subtitle = this.texts[33] + " " + this.holeNumber;
         } else {
            this.title = this.title + " : " + this.texts[33] + " " + this.holeNumber;
            this.subtitle = null;
         }
      default:
         this.gameState = newState;
      }
   }

   private void setWindEnabled(int mode) {
      if (mode == 1) {
         this.windEnabled = true;
      } else {
         this.windEnabled = false;
         this.windSpeed = 0;
      }

   }

   private void setCourse(int number) {
      this.courseNumber = (byte)number;
      if (number == 1) {
         this.pars = new byte[]{3, 3, 4, 5, 4, 6, 9, 3, 3};
      } else if (number == 2) {
         this.pars = new byte[]{5, 3, 3, 4, 5, 6, 4, 6, 5};
      } else {
         this.pars = new byte[]{3, 5, 3, 4, 5, 5, 5, 8, 5};
      }

   }

   private void createPlayers(int count) {
      this.players = null;
      System.gc();
      this.players = new Golfer[count + 1];

      for(int i = 0; i <= count; ++i) {
         this.players[i] = new Golfer();
      }

   }

   private void setPlayerName(int playerIndex, String name) {
      this.players[playerIndex].name = name;
   }

   private void nextHole() {
      ++this.holeNumber;
      if (this.holeNumber > 9) {
         this.holeNumber = 1;
         this.finishHole();
      } else {
         this.loadHole();
      }

   }

   private void finishHole() {
      this.gameState = 9;
      this.saving = true;
      this.showUnlocked = false;
      this.repaint();
      this.serviceRepaints();
      if (this.progress[this.courseNumber] == 0 || this.windEnabled && this.courseNumber < 3 && this.progress[this.courseNumber + 3] == 0) {
         // a player finishing at par or better unlocks the next course
         for(int index = this.players.length - 1; index > 0; --index) {
            if (this.players[index].toPar <= 0) {
               this.showUnlocked = true;
               if (this.windEnabled) {
                  this.progress[this.courseNumber + 3] = 1;
               } else {
                  this.progress[this.courseNumber] = 1;
               }
               break;
            }
         }

         this.saveProgress();
      }

      this.saving = false;
      this.updateScoreboard();
   }

   private void randomizeWind() {
      this.windSpeed = (this.random.nextInt() % 2 == 0 ? -1 : 1) * Golf.toFixed(Math.abs(this.random.nextInt() % 3) + 1);
      this.windSpeed *= 15;
      this.windActive = true;
   }

   private void loadHole() {
      this.gameState = 1;
      this.finishedCount = 0;
      if (this.windEnabled) {
         this.randomizeWind();
      }

      try {
         int mapFile = (this.holeNumber - 1) / 3 + 1;
         DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream("/map" + this.courseNumber + mapFile + ".dat"));
         int holeInFile;
         if ((holeInFile = this.holeNumber % 3) == 0) {
            holeInFile = 3;
         }

         // each map file holds three holes, each prefixed by its length
         for(int i = 1; i < holeInFile; ++i) {
            dataInputStream.skipBytes(dataInputStream.readShort());
         }

         this.course.loadMapData(dataInputStream);
         dataInputStream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      System.gc();

      for(int slot = this.players.length - 1; slot >= 0; --slot) {
         this.players[slot].strokes = 1;
         this.players[slot].done = false;
         if (slot > 0) {
            this.players[slot].setPosition(this.course.teeX, this.course.teeY + 16384);
         } else {
            this.holeX = this.course.holeX;
            this.holeY = this.course.holeY;
            this.players[slot].setPosition(this.course.holeX, this.course.holeY);
         }
      }

      if (this.teeTable[this.courseNumber - 1][this.holeNumber - 1] == 0) {
         this.aimAngle = Golf.toFixed(45);
      } else {
         this.aimAngle = Golf.toFixed(135);
      }

      this.placeBall(this.course.teeX, this.course.teeY, this.courseNumber);
      this.course.centerOn(this.ballX, this.ballY, this.aimAngle, true);
      this.currentPlayer = 1;
      this.timedShot = false;
      this.timedShotStart = 0L;
      this.aimDirection = 0;
      this.jumpVelocity = 0;
      this.wormSprite.play(0, 0, 0, false, false);
      this.cupWormSprite.play(0, 0, 0, false, false);
      this.explosionSprite.play(0, 0, 0, false, false);
      this.startIdleTimer(0);
      this.idleCounter = 1;
      this.stateStartTime = System.currentTimeMillis();
   }

   private void prepareShot() {
      this.players[this.currentPlayer].setPosition(this.players[this.currentPlayer].x, this.players[this.currentPlayer].y);
      this.placeBall(this.players[this.currentPlayer].x, this.players[this.currentPlayer].y - 16384, this.courseNumber);
      if (this.lie == 3) {
         if (this.players[this.currentPlayer].x < this.holeX) {
            this.aimDirection = 1;
         } else {
            this.aimDirection = -1;
         }
      } else {
         this.aimDirection = 0;
      }

      this.aimedLeft = this.resetBall(this.aimDirection);
      this.course.centerOn(this.ballX, this.ballY, this.aimAngle, true);
      this.wormSprite.play(0, 0, 0, false, false);
      this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 0, 0, false, false);
      this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
      this.powerLevel = 1;
      this.powerStep = 1;
      this.swinging = false;
      this.timedShot = false;
      this.explosionActive = false;
      this.charging = false;
      this.windActive = true;
      this.gameState = 2;
   }

   private void lockSwing() {
      this.aimDirection = 0;
      if (this.lie == 3) {
         this.wormSprite.play(3, 1, 0, false, false);
         this.strikeFrame = 14;
      } else {
         this.wormSprite.play(1, 1, 0, false, false);
         this.strikeFrame = 9;
      }

      this.swinging = true;
      if (this.timedShot) {
         this.timedShotStart = System.currentTimeMillis();
      }

   }

   private void updateBallFlight() {
      this.moveBall();
      if (Golf.mulFixed(Math.abs(this.velocityX), this.timeScale) < 512 && Golf.mulFixed(Math.abs(this.velocityY), this.timeScale) < 512) {
         this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 0, 0, false, false);
         this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
      } else {
         this.ballSprite.setState(this.players[this.currentPlayer].spriteFrame, this.players[this.currentPlayer].spriteSequence);
         this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 1, 1, true, false);
         this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
      }

      if (this.timedShot) {
         if (this.shotOver) {
            this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 0, 0, false, false);
            this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
         }

         if (!this.inHole && !this.explosionActive) {
            return;
         }
      }

      if (this.shotOver) {
         this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 0, 0, false, false);
         this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
         if (this.inHole) {
            this.players[this.currentPlayer].done = true;
            ++this.finishedCount;
            this.players[this.currentPlayer].recordScore(this.holeNumber - 1, this.pars[this.holeNumber - 1], this.timedShot);
            if (this.finishedCount != this.players.length - 1 && !this.timedShot) {
               this.gameState = 10;
               this.holeEndTime = System.currentTimeMillis();
               return;
            }

            this.explosionSprite.play(0, 1, 0, true, false);
            this.explosionActive = true;
            this.jumpVelocity = -1966080;
            this.gameState = 7;
            Golf.playHoleSound();
            this.splashSprite.play(0, 1, 1, false, false);
            this.jumpingWormSprite.play(0, 1, 1, false, false);
            return;
         }

         ++this.players[this.currentPlayer].strokes;
         if (this.players[this.currentPlayer].strokes >= 12) {
            this.players[this.currentPlayer].done = true;
            ++this.finishedCount;
            this.players[this.currentPlayer].recordScore(this.holeNumber - 1, this.pars[this.holeNumber - 1], this.timedShot);
            this.gameState = 10;
            this.holeEndTime = System.currentTimeMillis();
            return;
         }

         if (this.hitHazard) {
            this.gameState = 11;
            this.waitStart = System.currentTimeMillis();
         } else if (!this.pastEdge) {
            this.players[this.currentPlayer].setPosition(this.ballX, this.ballY + 16384);
         }

         if (this.gameState != 11) {
            this.nextPlayer();
         }
      }

   }

   private void nextPlayer() {
      int lastPlayer;
      if ((lastPlayer = this.players.length - 1) == 1) {
         if (this.players[this.currentPlayer].done) {
            this.changeState(5);
            return;
         }

         if (this.windEnabled) {
            this.randomizeWind();
         }
      } else {
         int checked = 0;

         do {
            if (checked++ == lastPlayer) {
               this.changeState(5);
               this.currentPlayer = 1;
               return;
            }

            ++this.currentPlayer;
            if (this.currentPlayer > lastPlayer) {
               this.currentPlayer = 1;
               if (this.windEnabled) {
                  this.randomizeWind();
               }
            }
         } while(this.players[this.currentPlayer].done);
      }

      this.prepareShot();
   }

   private void startIdleTimer(int sequence) {
      if (sequence == 3) {
         this.cupWormSprite.play(Math.abs(this.random.nextInt() % 3), 0, 0, false, false);
      }

      this.idleStart = System.currentTimeMillis();
      this.idleDelay = Math.abs(this.random.nextInt() % 9 + 1) * 500;
   }

   private void checkAimRollover() {
      if (this.aimDirection != 0 && this.aimedLeft != this.adjustAim(this.aimDirection)) {
         this.panFromOffsetX = this.course.offsetX;
         this.panBallScreenX = Golf.fromFixed(this.course.offsetX + this.ballX);
         this.gameState = 12;
      }

   }

   public final void keyPressed(int keyCode) {
      this.showPausedLabel = false;
      this.lastKeyCode = keyCode;
      if (keyCode != -6 && keyCode != -7) {
         this.lastGameAction = this.getGameAction(keyCode);
      } else {
         this.lastGameAction = -2000;
      }

      this.keyPressedFlag = true;
   }

   public final void keyReleased(int keyCode) {
      this.lastKeyCode = keyCode;
      if (keyCode != -6 && keyCode != -7) {
         this.lastGameAction = this.getGameAction(keyCode);
      } else {
         this.lastGameAction = -2000;
      }

      this.keyReleasedFlag = true;
   }

   private void handleInput() {
      boolean switchView;
      if (this.keyPressedFlag) {
         this.keyPressedFlag = false;
         if (this.paused) {
            this.handleMenuInput();
         } else if (this.lastKeyCode == -7 && this.gameState != 9) {
            this.pauseGame();
         } else {
            if (this.gameState == 2 && !this.swinging) {
               switchView = false;
               if (this.lastKeyCode < 10) {
                  if (this.lastGameAction == UP || this.lastGameAction == DOWN) {
                     switchView = true;
                  } else if (this.lastGameAction == LEFT || this.lastGameAction == RIGHT) {
                     switchView = true;
                  }
               }

               if (switchView) {
                  this.gameState = 3;
                  this.wormSprite.play(0, 0, 0, false, false);
                  this.panSpeed = 24576;
                  this.waitStart = System.currentTimeMillis();
               }
            }

            switch(this.gameState) {
            case 2:
               if (this.lastKeyCode == -6) {
                  if (!this.charging && this.lie != 3) {
                     this.timedShot = !this.timedShot;
                  }
               } else if (this.lastKeyCode == KEY_NUM4) {
                  this.aimDirection = -1;
                  this.checkAimRollover();
               } else if (this.lastKeyCode == KEY_NUM6) {
                  this.aimDirection = 1;
                  this.checkAimRollover();
               } else if (this.lastKeyCode == KEY_NUM5 || this.lastGameAction == FIRE) {
                  if (!this.charging) {
                     if (this.lie == 3) {
                        this.wormSprite.play(2, 1, 0, false, false);
                     } else {
                        this.wormSprite.play(0, 1, 0, false, false);
                     }

                     this.charging = true;
                  } else if (!this.swinging) {
                     this.lockSwing();
                  }
               }
               break;
            case 3:
               switchView = false;
               if (this.lastKeyCode < 10) {
                  if (this.lastGameAction == UP) {
                     this.course.panY = this.panSpeed;
                     this.course.panX = 0;
                  } else if (this.lastGameAction == DOWN) {
                     this.course.panY = -this.panSpeed;
                     this.course.panX = 0;
                  } else if (this.lastGameAction == LEFT) {
                     this.course.panX = this.panSpeed;
                     this.course.panY = 0;
                  } else if (this.lastGameAction == RIGHT) {
                     this.course.panX = -this.panSpeed;
                     this.course.panY = 0;
                  } else {
                     switchView = true;
                  }
               } else {
                  switchView = true;
               }

               if (switchView) {
                  int ballScreenX = Golf.fromFixed(this.ballX + this.course.offsetX);
                  int ballScreenY = Golf.fromFixed(this.ballY + this.course.offsetY);
                  if (ballScreenX - 10 < 0 || ballScreenX + 10 > screenWidth || ballScreenY - 10 < 0 || ballScreenY + 10 > screenHeight) {
                     this.course.centerOn(this.ballX, this.ballY, this.aimAngle, true);
                  }

                  this.gameState = 2;
                  if (this.lastKeyCode == KEY_NUM5 || this.lastGameAction == FIRE) {
                     if (this.lie == 3) {
                        this.wormSprite.play(2, 1, 0, false, false);
                     } else {
                        this.wormSprite.play(0, 1, 0, false, false);
                     }
                  } else {
                     this.charging = false;
                  }

                  this.powerLevel = 1;
                  this.powerStep = 1;
               }
               break;
            case 5:
               ++this.currentPlayer;
               if (this.currentPlayer >= this.players.length) {
                  this.nextHole();
               }
               break;
            case 9:
               if (this.lastKeyCode == -6) {
                  this.pauseGame();
                  this.setScreen(0);
               }
            }
         }
      }

      if (this.keyReleasedFlag) {
         this.keyReleasedFlag = false;
         if (!this.paused) {
            switch(this.gameState) {
            case 2:
            case 12:
               this.aimDirection = 0;
               break;
            case 3:
               this.panSpeed = 24576;
               this.waitStart = System.currentTimeMillis();
               this.course.panY = 0;
               this.course.panX = 0;
               return;
            }
         }
      }

   }

   private void updateGame() {
      if (this.paused) {
         this.updateSplash();
      } else {
         if (this.gameState != 7) {
            int seq = this.cupWormSprite.getSequence();
            this.cupWormSprite.advance();
            if (seq > 2) {
               if (this.cupWormSprite.getFrame() == 0) {
                  this.startIdleTimer(seq);
               }
            } else if (System.currentTimeMillis() - this.idleStart >= this.idleDelay) {
               --this.idleCounter;
               if (this.idleCounter == 0) {
                  Math.abs(this.random.nextInt() % 3);
                  this.cupWormSprite.play(4, 1, 0, true, false);
                  this.idleCounter = Math.abs(this.random.nextInt() % 10 + 1);
               } else {
                  this.cupWormSprite.play(3, 1, 0, true, false);
               }
            }
         }

         // a timed shot explodes five seconds after the strike
         if ((this.gameState == 2 || this.gameState == 4) && this.timedShot && this.swinging && !this.explosionActive && System.currentTimeMillis() - this.timedShotStart > 5000L) {
            this.explosionActive = true;
            this.savedState = this.gameState;
            this.gameState = 6;
            this.explosionSprite.play(0, 1, 0, true, false);
            this.timedShotStart = System.currentTimeMillis();
         }

         switch(this.gameState) {
         case 1:
            if (System.currentTimeMillis() - this.stateStartTime >= 3000L) {
               this.prepareShot();
            }
            break;
         case 2:
            if (this.swinging) {
               if ((this.wormSprite.getSequence() == 1 || this.wormSprite.getSequence() == 3) && this.wormSprite.getFrame() >= this.strikeFrame) {
                  this.gameState = 4;
                  this.players[this.currentPlayer].spriteFrame = this.ballSprite.play(0, 1, 1, true, false);
                  this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
                  this.hitBall(50 + this.powerLevel * 14);
                  this.powerLevel = 1;
                  this.powerStep = 1;
               }
            } else {
               if (this.charging) {
                  try {
                     Thread.sleep(100L);
                  } catch (Exception e) {
                  }

                  this.powerLevel += this.powerStep;
                  if (this.powerLevel == 1 || this.powerLevel == 15) {
                     this.powerStep = -this.powerStep;
                  }
               }

               this.checkAimRollover();
            }
            break;
         case 3:
            if (this.panSpeed == 24576 && System.currentTimeMillis() - this.waitStart > 1000L) {
               this.panSpeed *= 3;
               if (this.course.panX < 0) {
                  this.course.panX = -this.panSpeed;
               } else if (this.course.panX > 0) {
                  this.course.panX = this.panSpeed;
               }

               if (this.course.panY < 0) {
                  this.course.panY = -this.panSpeed;
               } else if (this.course.panY > 0) {
                  this.course.panY = this.panSpeed;
               }
            }

            this.course.updatePan();
            break;
         case 4:
            this.updateBallFlight();
            break;
         case 6:
            if (this.explosionSprite.remaining() == 0) {
               this.explosionActive = false;
               this.charging = false;
               this.explosionSprite.play(0, 0, 0, false, false);
               this.gameState = this.savedState;
               if (this.gameState != 4 || this.inHole) {
                  break;
               }

               this.players[this.currentPlayer].strokes += 2;
               if (this.players[this.currentPlayer].strokes >= 12) {
                  ++this.players[this.currentPlayer].strokes;
                  this.players[this.currentPlayer].done = true;
                  ++this.finishedCount;
                  this.players[this.currentPlayer].recordScore(this.holeNumber - 1, this.pars[this.holeNumber - 1], this.timedShot);
                  this.gameState = 10;
                  this.holeEndTime = System.currentTimeMillis();
               } else {
                  this.nextPlayer();
               }
            }
            break;
         case 7:
            this.splashSprite.advance();
            this.jumpingWormSprite.advance();
            int groundY = this.players[0].y + this.course.offsetY + Golf.toFixed(24);
            if (this.players[0].y >= this.holeY + Golf.toFixed(16)) {
               if (System.currentTimeMillis() - this.waitStart > 3000L) {
                  this.players[0].y = this.holeY;
                  this.explosionActive = false;
                  this.nextPlayer();
               }
               break;
            }

            if (this.jumpVelocity < 0 && groundY < 0) {
               this.holeEndTime = System.currentTimeMillis();
               this.gameState = 8;
               break;
            }

            this.jumpVelocity += Golf.mulFixed(3932160, this.timeScale);
            if (this.jumpVelocity > 0) {
               this.jumpingWormSprite.play(1, 0, 0, false, false);
            }

            this.players[0].y += Golf.mulFixed(this.jumpVelocity, this.timeScale);
            if (this.players[0].y >= this.holeY + Golf.toFixed(16)) {
               this.players[0].y = this.holeY + Golf.toFixed(16);
               this.jumpingWormSprite.play(1, 1, 0, false, false);
               this.waitStart = System.currentTimeMillis();
            }
            break;
         case 8:
            this.splashSprite.advance();
            this.jumpingWormSprite.advance();
            if (System.currentTimeMillis() - this.holeEndTime >= 1500L) {
               this.jumpVelocity = 0;
               this.gameState = 7;
               this.splashSprite.play(0, 0, 0, false, false);
            }
            break;
         case 10:
            if (System.currentTimeMillis() - this.holeEndTime >= 3000L) {
               this.nextPlayer();
            }
            break;
         case 11:
            if (System.currentTimeMillis() - this.waitStart >= 2000L) {
               this.players[this.currentPlayer].setPosition(this.dropX, this.dropY);
               ++this.players[this.currentPlayer].strokes;
               if (this.players[this.currentPlayer].strokes >= 12) {
                  this.players[this.currentPlayer].done = true;
                  ++this.finishedCount;
                  this.players[this.currentPlayer].recordScore(this.holeNumber - 1, this.pars[this.holeNumber - 1], this.timedShot);
                  this.gameState = 10;
                  this.holeEndTime = System.currentTimeMillis();
               } else {
                  this.nextPlayer();
               }
            }
            break;
         case 12:
            if (this.course.panTo(this.panFromOffsetX, this.panBallScreenX, this.aimedLeft)) {
               this.aimedLeft = !this.aimedLeft;
               this.gameState = 2;
            }
         }

         if (this.gameState != 1 && this.gameState != 5 && this.gameState != 9) {
            if (null != this.wormSprite) {
               this.wormSprite.advance();
            }

            if (null != this.ballSprite) {
               this.ballSprite.setState(this.players[this.currentPlayer].spriteFrame, this.players[this.currentPlayer].spriteSequence);
               this.ballSprite.advance();
               this.players[this.currentPlayer].spriteFrame = this.ballSprite.frame;
               this.players[this.currentPlayer].spriteSequence = this.ballSprite.sequence;
            }

            if (null != this.explosionSprite) {
               this.explosionSprite.advance();
            }
         }

      }
   }

   private void drawUnlockMessage(Graphics g) {
      g.setColor(16777215);
      if (this.courseNumber == 1) {
         if (this.windEnabled) {
            if (this.language == 61) {
               g.drawString(this.texts[30], screenWidth >> 1, screenHeight - 50, 33);
               g.drawString(this.texts[24], screenWidth >> 1, screenHeight - 36, 33);
            } else {
               g.drawString(this.texts[30] + " " + this.texts[24], screenWidth >> 1, screenHeight - 40, 33);
            }
         } else {
            g.drawString(this.texts[30], screenWidth >> 1, screenHeight - 40, 33);
         }

         g.drawString(this.texts[49], screenWidth >> 1, screenHeight - 23, 33);
      } else if (this.courseNumber == 2) {
         if (this.windEnabled) {
            if (this.language == 61) {
               g.drawString(this.texts[31], screenWidth >> 1, screenHeight - 50, 33);
               g.drawString(this.texts[24], screenWidth >> 1, screenHeight - 36, 33);
            } else {
               g.drawString(this.texts[31] + " " + this.texts[24], screenWidth >> 1, screenHeight - 40, 33);
            }
         } else {
            g.drawString(this.texts[31], screenWidth >> 1, screenHeight - 40, 33);
         }

         g.drawString(this.texts[49], screenWidth >> 1, screenHeight - 23, 33);
      } else if (this.courseNumber == 3) {
         g.setColor(0);
         if (!this.windEnabled) {
            if (this.language == 61) {
               g.drawString(this.texts[29], screenWidth >> 1, screenHeight - 50, 33);
               g.drawString(this.texts[24], screenWidth >> 1, screenHeight - 36, 33);
            } else {
               g.drawString(this.texts[29] + " " + this.texts[24], screenWidth >> 1, screenHeight - 40, 33);
            }

            g.drawString(this.texts[49], screenWidth >> 1, screenHeight - 23, 33);
         }
      }

   }

   private void drawPromo(Graphics g) {
      g.setColor(16777215);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.drawImage(this.logoImage, screenWidth >> 1, screenHeight >> 1, 3);
      int textY = (screenHeight >> 1) + this.logoImage.getHeight();
      String line1 = "Look out for Worms 2007";
      String line2 = "- Coming soon to mobile!";
      String line3 = "";
      switch(this.language - 60) {
      case 1:
         line1 = "No te pierdas Worms 2007.";
         line2 = "\u00a1Pronto a la venta para m\u00f3vil!";
         break;
      case 2:
         line1 = "Worms 2007 : Attention,";
         line2 = "les vers arrivent sur mobile!";
         break;
      case 3:
         line1 = "Tenete gli occhi aperti ";
         line2 = "per Worms 2007 : In arrivo ";
         line3 = "sui vostri cellulari!";
         break;
      case 4:
         line1 = "Worms 2007";
         line2 = ": bald auch f\u00fcrs Handy!";
         break;
      default:
         break;
      }

      g.setFont(this.boldFont);
      g.setColor(0);
      g.drawString(line1, screenWidth >> 1, textY, 17);
      g.drawString(line2, screenWidth >> 1, textY + this.boldFont.getHeight() + 2, 17);
      g.drawString(line3, screenWidth >> 1, textY + this.boldFont.getHeight() + 2 + this.boldFont.getHeight() + 2, 17);
   }

   public final void paint(Graphics g) {
      if (this.promoShown) {
         this.drawPromo(g);
         return;
      }

      if (!this.textsWrapped && Golf.instructionsText != null && Golf.aboutText != null && Golf.lockedCourseText != null && Golf.lockedWindyText != null) {
         Golf.instructionsText = this.wrapText(g, Golf.instructionsText, 0);
         Golf.aboutText = this.wrapText(g, Golf.aboutText, 1);
         Golf.lockedWindyText = this.wrapText(g, Golf.lockedWindyText, 2);
         Golf.lockedCourseText = this.wrapText(g, Golf.lockedCourseText, 3);
         this.textsWrapped = true;
      }

      g.setClip(0, 0, screenWidth, screenHeight);
      if (this.paused) {
         this.renderScreen(g);
         return;
      }

      g.setFont(this.mediumFont);
      if (this.gameState == 1) {
         g.setColor(0);
         g.fillRect(0, 0, screenWidth, screenHeight);
         g.setColor(16777215);
         g.setFont(this.boldFont);
         if (this.courseNumber == 1) {
            g.drawString(this.texts[32] + ", " + this.nameSetOne[this.holeNumber - 1] + "!", screenWidth >> 1, this.topMargin, 17);
         } else if (this.courseNumber == 2) {
            g.drawString(this.texts[32] + ", " + this.nameSetTwo[this.holeNumber - 1] + "!", screenWidth >> 1, this.topMargin, 17);
         } else {
            g.drawString(this.texts[32] + ", " + this.nameSetThree[this.holeNumber - 1] + "!", screenWidth >> 1, this.topMargin, 17);
         }

         drawSprite(g, this.spriteSheet, 184, 18, 42, 42, screenWidth - 42 >> 1, (screenHeight - (this.lineHeight << 2) - 42 >> 1) + (this.topMargin >> 1) + this.lineHeight);
         g.setFont(this.mediumFont);
         if (this.courseNumber == 1) {
            g.drawString(this.texts[29], screenWidth >> 1, screenHeight - (this.lineHeight << 1) - this.topMargin, 33);
         } else if (this.courseNumber == 2) {
            g.drawString(this.texts[30], screenWidth >> 1, screenHeight - (this.lineHeight << 1) - this.topMargin, 33);
         } else {
            g.drawString(this.texts[31], screenWidth >> 1, screenHeight - (this.lineHeight << 1) - this.topMargin, 33);
         }

         g.drawString(this.texts[33] + " " + this.holeNumber + " - " + this.texts[34] + " " + this.pars[this.holeNumber - 1], screenWidth >> 1, screenHeight - this.lineHeight - this.topMargin, 33);
         g.drawString(this.texts[36], screenWidth >> 1, screenHeight - this.topMargin, 33);
         return;
      }

      if (this.gameState == 5) {
         g.setColor(0);
         g.fillRect(0, 0, screenWidth, screenHeight);
         g.setColor(16777215);
         g.setFont(this.mediumFont);
         int lineY = 5;
         g.drawString(this.title, screenWidth >> 1, 5, 17);
         lineY += 18;
         if (this.subtitle != null) {
            g.drawString(this.subtitle, screenWidth >> 1, 23, 17);
            lineY += 18;
         }

         String playerLabel = this.texts[20] + " " + this.currentPlayer;
         g.drawString(playerLabel + " - " + this.players[this.currentPlayer].name, screenWidth >> 1, lineY, 17);
         lineY += 18;
         this.drawScorecard(g, (screenWidth - 174 >> 1) - 1, lineY + screenHeight - 135 >> 1);
         return;
      }

      if (this.gameState == 9) {
         g.drawImage(this.course.bgImage, 0, 0, 20);
         this.drawTextById(g, 48, screenWidth >> 1, this.topMargin, 16777215, 17);
         if (this.courseNumber == 3) {
            g.setColor(12371222);
         }

         for(int i = 1; i < this.players.length; ++i) {
            g.drawString(this.players[i].name, 15, this.scoreTop + this.scoreRowHeight * i, 20);
            g.drawString("" + this.players[i].toPar, screenWidth - 15, this.scoreTop + this.scoreRowHeight * i, 24);
         }

         g.setFont(this.smallFont);
         if (this.saving) {
            drawOutlinedText(g, this.texts[57], screenWidth >> 1, screenHeight - 25, 16777215, 33);
            drawOutlinedText(g, this.texts[58], screenWidth >> 1, screenHeight - 5, 16777215, 33);
            return;
         }

         if (this.showUnlocked) {
            this.drawUnlockMessage(g);
         }

         g.setColor(16777215);
         this.drawTextById(g, 15, 3, screenHeight - 3, 16777215, 36);
         return;
      }

      this.course.draw(g);
      if (null != this.players[this.currentPlayer]) {
         int cupWormOffX = (this.cupWormSprite.size >> 17) + 2;
         int cupWormOffY = this.cupWormSprite.size & 0xffff;
         if (this.gameState != 7 && this.gameState != 8) {
            this.cupWormSprite.draw(g, Golf.fromFixed(this.players[0].x + this.course.offsetX) - cupWormOffX, Golf.fromFixed(this.players[0].y + this.course.offsetY) - cupWormOffY, false);
         } else {
            this.splashSprite.draw(g, Golf.fromFixed(this.holeX + this.course.offsetX) - cupWormOffX - 3, Golf.fromFixed(this.holeY + this.course.offsetY) - cupWormOffY, false);
            if (this.jumpVelocity > 0) {
               if (this.players[this.currentPlayer].x < this.holeX) {
                  this.jumpingWormSprite.draw(g, Golf.fromFixed(this.players[0].x + this.course.offsetX) + 16 - cupWormOffX, Golf.fromFixed(this.players[0].y + this.course.offsetY) - cupWormOffY, false);
               } else {
                  this.jumpingWormSprite.draw(g, Golf.fromFixed(this.players[0].x + this.course.offsetX) - 20 - cupWormOffX, Golf.fromFixed(this.players[0].y + this.course.offsetY) - cupWormOffY, false);
               }
            } else {
               this.jumpingWormSprite.draw(g, Golf.fromFixed(this.players[0].x + this.course.offsetX) - cupWormOffX, Golf.fromFixed(this.players[0].y + this.course.offsetY) - cupWormOffY, false);
            }
         }

         int wormOffX = this.wormSprite.size >> 17;
         int wormOffY = this.wormSprite.size & 0xffff;
         boolean flipped;
         if (this.aimAngle > Golf.toFixed(90)) {
            flipped = true;
            wormOffX -= 4;
         } else {
            flipped = false;
            wormOffX += 4;
         }

         this.wormSprite.draw(g, Golf.fromFixed(this.players[this.currentPlayer].x + this.course.offsetX) - wormOffX, Golf.fromFixed(this.players[this.currentPlayer].y + this.course.offsetY) - wormOffY, flipped);
         g.setClip(0, 0, screenWidth, screenHeight);
         g.setColor(0);
         if (this.language == 62) {
            drawSprite(g, this.frenchMarkers, (this.currentPlayer - 1) * 13, 0, 13, 11, Golf.fromFixed(this.players[this.currentPlayer].x + this.course.offsetX) - wormOffX, Golf.fromFixed(this.players[this.currentPlayer].y + this.course.offsetY) - wormOffY - 7);
         } else {
            drawSprite(g, this.spriteSheet, 95 + (this.currentPlayer - 1) * 13, 60, 13, 11, Golf.fromFixed(this.players[this.currentPlayer].x + this.course.offsetX) - wormOffX, Golf.fromFixed(this.players[this.currentPlayer].y + this.course.offsetY) - wormOffY - 7);
         }
      }

      g.setClip(0, 0, screenWidth, screenHeight);

      for(int i = this.players.length - 1; i > 0; --i) {
         if (this.currentPlayer == i) {
            if (this.explosionActive && this.explosionSprite.remaining() == 1) {
               int frame;
               if ((frame = this.explosionSprite.getFrame()) < 5) {
                  g.drawImage(this.explosionFrames[frame], Golf.fromFixed(this.ballX + this.course.offsetX), Golf.fromFixed(this.ballY + this.course.offsetY), 3);
               } else if (frame < 7) {
                  g.drawImage(this.explosionFrames[frame], Golf.fromFixed(this.ballX + this.course.offsetX) - 16, Golf.fromFixed(this.ballY + this.course.offsetY) - 16, 20);
               }
            }

            this.ballSprite.setState(this.players[this.currentPlayer].spriteFrame, this.players[this.currentPlayer].spriteSequence);
            if (this.gameState != 7 && this.gameState != 8) {
               if (this.velocityX < 0) {
                  this.ballSprite.draw(g, Golf.fromFixed(this.ballX + this.course.offsetX) - 4, Golf.fromFixed(this.ballY + this.course.offsetY) - 4, true);
               } else {
                  this.ballSprite.draw(g, Golf.fromFixed(this.ballX + this.course.offsetX) - 4, Golf.fromFixed(this.ballY + this.course.offsetY) - 4, false);
               }
            }
         } else {
            this.ballSprite.setState(this.players[i].spriteFrame, this.players[i].spriteSequence);
            if (!this.players[i].done) {
               g.setClip(0, 0, screenWidth, screenHeight);
               int markerX = Golf.fromFixed(this.players[i].x + this.course.offsetX) - 4;
               int markerY = Golf.fromFixed(this.players[i].y + this.course.offsetY);
               switch(i) {
               case 1:
                  g.setColor(16777215);
                  g.fillTriangle(markerX, markerY, markerX - 4, markerY + 10, markerX + 4, markerY + 10);
                  break;
               case 2:
                  g.setColor(16711680);
                  g.fillTriangle(markerX, markerY, markerX - 4, markerY + 10, markerX + 4, markerY + 10);
                  break;
               case 3:
                  g.setColor(16776960);
                  g.fillTriangle(markerX, markerY, markerX - 4, markerY + 10, markerX + 4, markerY + 10);
                  break;
               case 4:
                  g.setColor(255);
                  g.fillTriangle(markerX, markerY, markerX - 4, markerY + 10, markerX + 4, markerY + 10);
                  break;
               default:
                  break;
               }
            }
         }
      }

      g.setClip(0, 0, screenWidth, screenHeight);
      if (this.gameState != 2 && this.gameState != 12) {
         if (this.gameState != 10 && this.gameState != 7 && this.gameState != 8) {
            if (this.gameState == 11) {
               g.setColor(16777215);
               drawShadowText(g, this.texts[39], screenWidth >> 1, (screenHeight >> 1) - 5);
            }
         } else {
            int diff = this.players[this.currentPlayer].strokes - this.pars[this.holeNumber - 1];
            if (this.players[this.currentPlayer].strokes <= 1) {
               drawShadowText(g, this.texts[40], screenWidth >> 1, (screenHeight >> 1) - 20);
               drawShadowText(g, this.texts[41], screenWidth >> 1, (screenHeight >> 1) + 5);
            } else if (diff < -1) {
               drawShadowText(g, this.texts[45], screenWidth >> 1, (screenHeight >> 1) - 20);
            } else if (diff < 1) {
               drawShadowText(g, this.texts[46], screenWidth >> 1, (screenHeight >> 1) - 20);
            } else {
               drawShadowText(g, this.texts[47], screenWidth >> 1, (screenHeight >> 1) - 20);
            }

            if (this.players[this.currentPlayer].strokes > 1 && this.players[this.currentPlayer].strokes < 12) {
               String prefix = "";
               if (this.language == 61) {
                  prefix = "\u00a1";
               }

               if (diff == -5) {
                  drawShadowText(g, prefix + this.texts[44] + " Eagle!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == -4) {
                  drawShadowText(g, prefix + this.texts[43] + " Eagle!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == -3) {
                  drawShadowText(g, prefix + this.texts[42] + " Eagle!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == -2) {
                  drawShadowText(g, prefix + "Eagle!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == -1) {
                  drawShadowText(g, prefix + "Birdie!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == 0) {
                  drawShadowText(g, prefix + "Par!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == 1) {
                  drawShadowText(g, prefix + "Bogey!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == 2) {
                  drawShadowText(g, prefix + this.texts[42] + " Bogey!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == 3) {
                  drawShadowText(g, prefix + this.texts[43] + " Bogey!", screenWidth >> 1, (screenHeight >> 1) + 5);
               } else if (diff == 4) {
                  drawShadowText(g, prefix + this.texts[44] + " Bogey!", screenWidth >> 1, (screenHeight >> 1) + 5);
               }
            }
         }
      } else {
         int ballScreenX = Golf.fromFixed(this.ballX + this.course.offsetX);
         int ballScreenY = Golf.fromFixed(this.ballY + this.course.offsetY);
         drawSprite(g, this.spriteSheet, 200, 0, 16, 16, Golf.fromFixed(this.aimDx) + ballScreenX - 8, Golf.fromFixed(this.aimDy) + ballScreenY - 8);
         if (this.charging) {
            g.setColor(0);
            g.fillRect(ballScreenX - 20, ballScreenY + 5, 30, 5);
            g.setColor(8454143);
            g.fillRect(ballScreenX - 20, ballScreenY + 5, this.powerLevel << 1, 5);
         }
      }

      if (this.timedShot && !this.explosionActive && this.gameState != 10) {
         g.setColor(16777215);
         drawSprite(g, this.spriteSheet, 168, 0, 16, 16, 2, screenHeight - 36);
         if (this.swinging) {
            g.drawString("" + (5000L - (System.currentTimeMillis() - this.timedShotStart)) / 1000L + "s", 20, screenHeight - 20, 36);
         }
      } else {
         drawSprite(g, this.spriteSheet, 184, 0, 16, 16, 2, screenHeight - 36);
      }

      if (this.gameState != 1 && this.gameState != 5) {
         int toPar = this.players[this.currentPlayer].toPar;
         g.setColor(0);
         g.drawString(this.texts[34] + " " + this.pars[this.holeNumber - 1], screenWidth - 4 - 1, 2, 24);
         g.drawString(this.texts[35] + " " + this.players[this.currentPlayer].strokes, screenWidth - 4 - 1, 17, 24);
         if (toPar == 0) {
            g.drawString("E", 3, screenHeight - 3 - 1, 36);
         } else {
            g.drawString("" + toPar, 3, screenHeight - 3 - 1, 36);
         }

         g.setColor(16777215);
         g.drawString(this.texts[34] + " " + this.pars[this.holeNumber - 1], screenWidth - 4, 3, 24);
         g.drawString(this.texts[35] + " " + this.players[this.currentPlayer].strokes, screenWidth - 4, 18, 24);
         if (toPar == 0) {
            g.drawString("E", 4, screenHeight - 3, 36);
         } else {
            g.drawString("" + toPar, 4, screenHeight - 3, 36);
         }
      }

      if (this.windEnabled) {
         int strength = Golf.fromFixed(Math.abs(this.windSpeed));
         int gaugeX = screenWidth - 47;
         int gaugeY = screenHeight - 13;
         drawSprite(g, this.spriteSheet, 50, 60, 45, 11, gaugeX, gaugeY);
         int barLength;
         int barX;
         if (strength <= 20) {
            barLength = 13;
            if (this.windSpeed > 0) {
               barX = gaugeX + 28;
            } else {
               barX = gaugeX + 4;
            }
         } else if (strength <= 40) {
            barLength = 9;
            if (this.windSpeed > 0) {
               barX = gaugeX + 32;
            } else {
               barX = gaugeX + 4;
            }
         } else {
            barLength = 5;
            if (this.windSpeed > 0) {
               barX = gaugeX + 36;
            } else {
               barX = gaugeX + 4;
            }
         }

         if (this.windSpeed > 0) {
            g.setColor(15157337);
            g.fillRect(barX, gaugeY + 3, barLength, 5);
            g.setColor(4349116);
            g.fillRect(gaugeX + 4, gaugeY + 3, 17, 5);
         } else {
            g.setColor(4349116);
            g.fillRect(barX, gaugeY + 3, barLength, 5);
            g.setColor(15157337);
            g.fillRect(gaugeX + 24, gaugeY + 3, 17, 5);
         }
      }

      g.setClip(0, 0, screenWidth, screenHeight);
   }

   private static void drawShadowText(Graphics g, String text, int x, int y) {
      g.setColor(0);
      g.drawString(text, x + 1, y + 1, 17);
      g.setColor(16777215);
      g.drawString(text, x, y, 17);
   }

   public final void run() {
      while(this.running) {
         long frameStart = System.currentTimeMillis();
         this.handleInput();
         this.updateGame();
         if (this.isShown()) {
            this.repaint();
         }

         int frameTime;
         long sleepTime;
         if ((frameTime = (int)(System.currentTimeMillis() - frameStart)) > 100) {
            this.timeScale = 410;
            sleepTime = 0L;
         } else if (frameTime < 30) {
            this.timeScale = 136;
            sleepTime = 30 - frameTime;
         } else {
            this.timeScale = Golf.divFixed(Golf.toFixed(frameTime), 4096000);
            sleepTime = 0L;
         }

         try {
            Thread.sleep(sleepTime);
         } catch (Exception e) {
         }
      }

   }

   private static void drawPanel(Graphics g, int x, int y, int width, int height) {
      g.setColor(5614335);
      g.fillRect(x, y, width, height);
      g.setColor(13688815);
      g.drawLine(x, y, x + width, y);
      g.drawLine(x, y, x, y + height);
      g.setColor(1993141);
      g.drawLine(x + width, y, x + width, y + height);
      g.drawLine(x, y + height, x + width, y + height);
   }

   private void drawScorecard(Graphics g, int x, int y) {
      g.translate(x, y - 45);
      drawPanel(g, 1, 45, 174, 135);

      for(int i = 0; i < 5; ++i) {
         drawPanel(g, 40 + i * 22, 49, 22, 25);
      }

      for(int i = 0; i < 4; ++i) {
         drawPanel(g, 40 + i * 22, 114, 22, 25);
      }

      drawPanel(g, 128, 114, 44, 41);
      g.setColor(8952285);
      g.fillRect(1, 75, 174, 16);
      g.fillRect(1, 140, 126, 16);
      g.setColor(16777215);

      for(int i = 0; i < 5; ++i) {
         g.fillRect(41 + i * 22, 91, 20, 22);
      }

      for(int i = 0; i < 4; ++i) {
         g.fillRect(41 + i * 22, 157, 20, 22);
      }

      g.fillRect(129, 157, 42, 22);
      g.setFont(this.boldFont);
      g.setColor(this.scoreColor);
      g.drawString(this.texts[33], 8, 54, 20);
      g.drawString(this.texts[33], 8, 120, 20);
      g.drawString(this.texts[52], 131, 136, 20);

      for(int i = 0; i < 5; ++i) {
         g.drawString("" + (i + 1), 51 + i * 22, 54, 17);
      }

      for(int i = 0; i < 4; ++i) {
         g.drawString("" + (i + 6), 51 + i * 22, 120, 17);
      }

      g.setColor(this.textColor);
      g.drawString(this.texts[34], 13, 77, 20);
      g.drawString(this.texts[34], 13, 142, 20);

      for(int i = 0; i < 5; ++i) {
         g.drawString("" + this.pars[i], 51 + i * 22, 77, 17);
      }

      for(int i = 0; i < 4; ++i) {
         g.drawString("" + this.pars[i + 5], 51 + i * 22, 142, 17);
      }

      for(int hole = 0; hole < this.holeNumber; ++hole) {
         int strokes;
         if ((strokes = this.players[this.currentPlayer].holeScores[hole]) < this.pars[hole]) {
            g.setColor(65280);
         } else if (strokes > this.pars[hole]) {
            g.setColor(16711680);
         } else {
            g.setColor(0);
         }

         if (hole < 5) {
            g.drawString("" + strokes, 51 + hole * 22, 94, 17);
         } else {
            g.drawString("" + strokes, 51 + (hole - 5) * 22, 160, 17);
         }
      }

      if (this.players[this.currentPlayer].toPar == 0) {
         g.setColor(0);
         g.drawString("E", 150, 160, 17);
      } else {
         if (this.players[this.currentPlayer].toPar < 0) {
            g.setColor(65280);
         } else {
            g.setColor(16711680);
         }

         g.drawString("" + this.players[this.currentPlayer].toPar, 150, 160, 17);
      }

      g.translate(-(screenWidth - 174) << 1, -(screenHeight - 135 - 45) << 1);
      g.setClip(0, 0, screenWidth, screenHeight);
   }

   private void placeBall(int playerX, int playerY, int courseNumber) {
      this.ballX = playerX;
      this.ballY = playerY;
      this.tileRow = (byte)(Golf.fromFixed(this.ballY) >> 4);
      this.tileCol = (byte)(Golf.fromFixed(this.ballX) >> 4);
      boolean onBunker = false;
      if (courseNumber == 1 && (this.course.surface[this.tileRow + 1][this.tileCol] == 8 || this.course.surface[this.tileRow + 1][this.tileCol] == 9)) {
         onBunker = true;
      } else if (courseNumber == 2 && (this.course.surface[this.tileRow + 1][this.tileCol] == 10 || this.course.surface[this.tileRow + 1][this.tileCol] == 11)) {
         onBunker = true;
      } else if (courseNumber == 3 && (this.course.surface[this.tileRow + 1][this.tileCol] == 10 || this.course.surface[this.tileRow + 1][this.tileCol] == 11)) {
         onBunker = true;
      }

      if (this.tileRow < this.course.rows - 1 && onBunker) {
         this.lie = 3;
         this.sandStartY = this.ballY;
      } else {
         if (this.aimAngle <= Golf.toFixed(90)) {
            this.aimAngle = Golf.toFixed(45);
         } else {
            this.aimAngle = Golf.toFixed(135);
         }

         this.lie = 1;
      }

      this.updateAimArrow();
   }

   private boolean resetBall(int direction) {
      this.velocityX = 0;
      this.velocityY = 0;
      this.slideSpeed = 0;
      this.bounceState = 0;
      this.inHole = false;
      this.shotOver = false;
      this.pastEdge = false;
      this.hitHazard = false;
      return this.adjustAim(direction);
   }

   private boolean adjustAim(int direction) {
      if (this.lie == 3) {
         if (direction < 0) {
            this.aimAngle = Golf.toFixed(180);
         } else {
            this.aimAngle = 0;
         }
      } else if (direction < 0) {
         if (this.aimAngle < Golf.toFixed(160)) {
            this.aimAngle += Golf.parseFixed("2.5");
         }
      } else if (this.aimAngle > Golf.toFixed(20)) {
         this.aimAngle -= Golf.parseFixed("2.5");
      }

      this.updateAimArrow();
      return this.aimAngle > Golf.toFixed(90);
   }

   private void updateAimArrow() {
      int rightAngle = Golf.toFixed(90);
      int angle = this.aimAngle > rightAngle ? rightAngle - (this.aimAngle - rightAngle) : this.aimAngle;
      this.aimDx = Golf.polarX(30, angle);
      this.aimDy = Golf.polarY(30, angle);
      if (angle != this.aimAngle) {
         this.aimDx = -this.aimDx;
      }

   }

   private void hitBall(int power) {
      int rightAngle = Golf.toFixed(90);
      int angle = this.aimAngle > rightAngle ? rightAngle - (this.aimAngle - rightAngle) : this.aimAngle;
      this.velocityX = Golf.polarX(power, angle);
      this.velocityY = Golf.polarY(power, angle);
      if (angle != this.aimAngle) {
         this.velocityX = -this.velocityX;
      }

      this.shotOver = false;
      Golf.playHitSound();
   }

   private void collide(int direction, int tileType, int ballRelX, int ballRelY) {
      switch(direction) {
      case 0:
         this.velocityY = -Golf.mulFixed(this.velocityY, 2048);
         this.velocityX = Golf.mulFixed(this.velocityX, 2048);
         this.ballY = this.nextBallY - Golf.toFixed(ballRelY - 4);
         break;
      case 1:
         if (Golf.mulFixed(this.velocityY, 136) < Golf.toFixed(1)) {
            this.bounceState = 1;
            this.velocityY = 0;
         }

         if (tileType == 6) {
            this.velocityY = 0;
            this.velocityX = 0;
         } else if (tileType == 5) {
            this.velocityY = Golf.toFixed(10);
            this.velocityX = 0;
            this.hitHazard = true;
         } else if (this.pastEdge || this.hitHazard) {
            this.velocityY = 0;
         } else {
            this.velocityY = Golf.mulFixed(-this.velocityY, 2048);
         }

         if (tileType != 5 && tileType != 7) {
            if (this.lie != 3) {
               this.velocityX = Golf.mulFixed(this.velocityX + this.slideSpeed, 2048);
               this.slideSpeed = Golf.divFixed(this.velocityX, Golf.toFixed(2));
            }

            this.ballY = this.nextBallY - Golf.toFixed(ballRelY + 4 - 16);
         }

         if (tileType == 7) {
            this.ballY = this.nextBallY - Golf.toFixed(ballRelY + 4);
         }
         break;
      case 2:
         this.velocityX = Golf.mulFixed(this.slideSpeed - this.velocityX, 1229);
         this.slideSpeed = Math.abs(Golf.divFixed(this.velocityY, Golf.toFixed(2)));
         if (this.velocityX < 0) {
            this.velocityX = -this.velocityX;
         }

         this.ballX = this.nextBallX - Golf.toFixed(ballRelX - 4);
         break;
      case 3:
         this.velocityX = Golf.mulFixed(this.slideSpeed - this.velocityX, 1229);
         this.slideSpeed = -Math.abs(Golf.divFixed(this.velocityY, Golf.toFixed(2)));
         if (this.velocityX > 0) {
            this.velocityX = -this.velocityX;
         }

         this.ballX = this.nextBallX - Golf.toFixed(ballRelX + 4 - 16);
         break;
      case 4:
      default:
         break;
      case 5:
         if (this.lie == 3 && this.velocityX > 0 && Golf.fromFixed(this.sandStartY) == Golf.fromFixed(this.sandY)) {
            this.ballX = Golf.toFixed((this.tileCol + 1 << 4) - 4);
         }

         this.bounceState = 2;
         // the ball's velocity as it meets the slope
         int fallingSlopeX = this.velocityX;
         int fallingSlopeY = this.velocityY + Golf.mulFixed(614400, this.timeScale);
         this.velocityY = Golf.mulFixed(-fallingSlopeX - this.slideSpeed, 1229);
         this.velocityX = Golf.mulFixed(-fallingSlopeY + this.slideSpeed, 1229);
         this.slideSpeed = Golf.mulFixed(-this.velocityY, 3277) + Golf.mulFixed(this.velocityX, 3277);
         break;
      case 6:
         if (this.lie == 3 && this.velocityX < 0 && Golf.fromFixed(this.sandStartY) == Golf.fromFixed(this.sandY)) {
            this.ballX = Golf.toFixed((this.tileCol << 4) + 4);
         }

         this.bounceState = 2;
         // the ball's velocity as it meets the slope
         int risingSlopeX = this.velocityX;
         int risingSlopeY = this.velocityY + Golf.mulFixed(614400, this.timeScale);
         this.velocityY = Golf.mulFixed(risingSlopeX + this.slideSpeed, 1229);
         this.velocityX = Golf.mulFixed(risingSlopeY + this.slideSpeed, 1229);
         this.slideSpeed = Golf.mulFixed(this.velocityY, 3277) + Golf.mulFixed(this.velocityX, 3277);
         break;
      case 7:
         this.velocityY = 0;
         this.velocityX = 0;
         this.ballY = this.course.holeY + Golf.toFixed(2);
         this.ballX = this.course.holeX;
         this.slideSpeed = 0;
         this.inHole = true;
      }

      this.collided = true;
   }

   private void collideRisingSlope(int tileRow, int tileCol, int ballRelX, int ballRelY) {
      if (ballRelX <= 16 && ballRelY + 4 >= ballRelX) {
         if (ballRelX <= 14 && ballRelY >= 12 && (tileCol >= this.course.cols - 1 || this.course.tiles[tileRow][tileCol + 1] != 0 && this.course.tiles[tileRow][tileCol + 1] != 5)) {
            this.collide(1, 2, ballRelX, ballRelY);
            return;
         }

         this.collide(6, 2, ballRelX, ballRelY);
      } else {
         this.bounceState = 0;
      }

   }

   private void collideFallingSlope(int tileRow, int tileCol, int ballRelX, int ballRelY) {
      if (ballRelX >= 0 && ballRelX + ballRelY + 4 >= 16) {
         if (ballRelX > 2 || ballRelY < 12 || tileCol > 0 && (this.course.tiles[tileRow][tileCol - 1] == 0 || this.course.tiles[tileRow][tileCol - 1] == 5)) {
            this.collide(5, 3, ballRelX, ballRelY);
         } else {
            this.collide(1, 2, ballRelX, ballRelY);
         }
      } else {
         this.bounceState = 0;
      }

   }

   private void collidePeak(int tileRow, int tileCol, int ballRelX, int ballRelY) {
      if (ballRelY + 4 >= 8) {
         if (ballRelX >= 0 && ballRelX <= 8) {
            this.collideFallingSlope(tileRow, tileCol, ballRelX, ballRelY);
         } else {
            if (ballRelX <= 16 && ballRelX >= 8) {
               this.collideRisingSlope(tileRow, tileCol, ballRelX, ballRelY);
            }

         }
      }
   }

   private void checkHoleTile(int ballRelX, int ballRelY) {
      if (ballRelX > 4 && ballRelX < 12) {
         this.collide(7, 7, ballRelX, ballRelY);
      } else {
         this.collide(1, 7, ballRelX, ballRelY);
      }

   }

   private void stepBall(Course course, int stepX, int stepY) {
      if (this.ballX < 0) {
         this.ballX = 0;
      } else if (Golf.fromFixed(this.ballX) >= course.pixelWidth) {
         this.ballX = Golf.toFixed(course.pixelWidth - 1);
      }

      int row = Golf.fromFixed(this.ballY) >> 4;
      int col = Golf.fromFixed(this.ballX) >> 4;
      if (row >= course.rows) {
         this.pastEdge = true;
         return;
      }

      byte belowLeft;
      byte below;
      byte belowRight;
      byte above;
      byte center;
      byte aboveLeft;
      byte left;
      byte aboveRight;
      byte right;
      // gather the tile under the ball and its eight neighbours, walls outside the map
      if (row >= course.rows - 1) {
         belowLeft = 0;
         below = 0;
         belowRight = 0;
         above = course.tiles[row - 1][col];
         center = 0;
         if (col <= 0) {
            aboveLeft = 1;
            left = 1;
            aboveRight = course.tiles[row - 1][col + 1];
            right = course.tiles[row][col + 1];
         } else if (col >= course.cols - 1) {
            aboveRight = 1;
            right = 1;
            aboveLeft = course.tiles[row - 1][col - 1];
            left = course.tiles[row][col - 1];
         } else {
            aboveRight = course.tiles[row - 1][col + 1];
            right = course.tiles[row][col + 1];
            aboveLeft = course.tiles[row - 1][col - 1];
            left = course.tiles[row][col - 1];
         }
      } else if (row <= 0) {
         aboveLeft = 1;
         above = 1;
         aboveRight = 1;
         below = course.tiles[row + 1][col];
         center = course.tiles[row][col];
         if (col <= 0) {
            belowLeft = 1;
            left = 1;
            belowRight = course.tiles[row + 1][col + 1];
            right = course.tiles[row][col + 1];
         } else if (col >= course.cols - 1) {
            belowRight = 1;
            right = 1;
            belowLeft = course.tiles[row + 1][col - 1];
            left = course.tiles[row][col - 1];
         } else {
            belowRight = course.tiles[row + 1][col + 1];
            right = course.tiles[row][col + 1];
            belowLeft = course.tiles[row + 1][col - 1];
            left = course.tiles[row][col - 1];
         }
      } else {
         above = course.tiles[row - 1][col];
         below = course.tiles[row + 1][col];
         center = course.tiles[row][col];
         if (col <= 0) {
            aboveLeft = 1;
            left = 1;
            belowLeft = 1;
            aboveRight = course.tiles[row - 1][col + 1];
            right = course.tiles[row][col + 1];
            belowRight = course.tiles[row + 1][col + 1];
         } else if (col >= course.cols - 1) {
            aboveRight = 1;
            right = 1;
            belowRight = 1;
            aboveLeft = course.tiles[row - 1][col - 1];
            left = course.tiles[row][col - 1];
            belowLeft = course.tiles[row + 1][col - 1];
         } else {
            aboveRight = course.tiles[row - 1][col + 1];
            right = course.tiles[row][col + 1];
            belowRight = course.tiles[row + 1][col + 1];
            aboveLeft = course.tiles[row - 1][col - 1];
            left = course.tiles[row][col - 1];
            belowLeft = course.tiles[row + 1][col - 1];
         }
      }

      this.nextBallX = this.ballX + stepX;
      this.nextBallY = this.ballY + stepY;
      int relX = Golf.fromFixed(this.nextBallX) - (col << 4);
      int relY = Golf.fromFixed(this.nextBallY) - (row << 4);
      if (center == 1) {
         this.bounceState = 0;
         if (this.velocityX < 0) {
            this.collide(2, center, relX, relY);
            this.ballX = Golf.toFixed(col + 1 << 4);
         } else if (this.velocityX > 0) {
            this.collide(3, center, relX, relY);
            this.ballX = Golf.toFixed((col << 4) - 8);
         }

         if (this.velocityY < 0) {
            this.collide(0, center, relX, relY);
            this.ballY = Golf.toFixed(row + 1 << 4);
            return;
         }

         if (this.velocityY > 0) {
            this.collide(1, center, relX, relY);
            this.ballY = Golf.toFixed((row << 4) - 8);
         }

         return;
      }

      if (center == 2) {
         this.collideRisingSlope(this.tileRow, this.tileCol, relX, relY);
      } else if (center == 3) {
         this.collideFallingSlope(this.tileRow, this.tileCol, relX, relY);
      } else if (center == 4) {
         this.collidePeak(this.tileRow, this.tileCol, relX, relY);
      } else if (center == 7) {
         this.checkHoleTile(relX, relY);
      }

      if (this.collided) {
         return;
      }

      if (this.velocityX < 0 && relX <= 4 && center == 0) {
         if (left != 1 && left != 3 && left != 6) {
            if (left == 2) {
               this.collideRisingSlope(this.tileRow, this.tileCol - 1, relX + 16, relY);
            } else if (left == 4) {
               this.collidePeak(this.tileRow, this.tileCol - 1, relX + 16, relY);
            }
         } else {
            this.collide(2, left, relX, relY);
         }

         if (this.velocityY < 0 && relY <= 4) {
            if (aboveLeft == 1 || aboveLeft == 6) {
               if (relX <= relY) {
                  this.collide(0, aboveLeft, relX, relY);
               } else {
                  this.collide(2, aboveLeft, relX, relY);
               }
            }
         } else if (this.velocityY > 0 && relY + 4 >= 16) {
            if (belowLeft == 7) {
               if (relX <= 16 - relY) {
                  this.checkHoleTile(relX + 16, relY - 16);
               } else {
                  this.collide(1, belowLeft, relX, relY);
               }
            } else if (belowLeft != 1 && belowLeft != 3 && belowLeft != 6 && belowLeft != 5) {
               if (belowLeft == 2) {
                  this.collideRisingSlope(this.tileRow + 1, this.tileCol - 1, relX + 16, relY - 16);
               } else if (belowLeft == 4) {
                  this.collidePeak(this.tileRow + 1, this.tileCol - 1, relX + 16, relY - 16);
               }
            } else if (relX <= 16 - relY) {
               this.collide(1, belowLeft, relX, relY);
            } else if (belowLeft != 5) {
               this.collide(2, belowLeft, relX, relY);
            }
         }
      } else if (this.velocityX > 0 && relX + 4 >= 16 && center == 0) {
         if (right != 1 && right != 2 && right != 6) {
            if (right == 3) {
               this.collideFallingSlope(this.tileRow, this.tileCol + 1, relX - 16, relY);
            } else if (right == 4) {
               this.collidePeak(this.tileRow, this.tileCol + 1, relX - 16, relY);
            }
         } else {
            this.collide(3, right, relX, relY);
         }

         if (this.velocityY < 0 && relY <= 4) {
            if (aboveRight == 1 || aboveRight == 6) {
               if (16 - relX <= relY) {
                  this.collide(0, aboveRight, relX, relY);
               } else {
                  this.collide(2, aboveRight, relX, relY);
               }
            }
         } else if (this.velocityY > 0 && relY + 4 >= 16) {
            if (belowRight == 7) {
               if (relX >= relY) {
                  this.checkHoleTile(relX - 16, relY - 16);
               } else {
                  this.collide(1, belowRight, relX, relY);
               }
            } else if (belowRight != 1 && belowRight != 2 && belowRight != 6 && belowRight != 5) {
               if (belowRight == 3) {
                  this.collideFallingSlope(this.tileRow + 1, this.tileCol + 1, relX - 16, relY - 16);
               } else if (belowRight == 4) {
                  this.collidePeak(this.tileRow + 1, this.tileCol + 1, relX - 16, relY - 16);
               }
            } else if (relX >= relY) {
               this.collide(1, belowRight, relX, relY);
            } else if (belowRight != 5) {
               this.collide(3, belowRight, relX, relY);
            }
         }
      }

      if (this.velocityY < 0 && relY <= 4) {
         if (above != 0) {
            this.collide(0, above, relX, relY);
         }
      } else if (this.velocityY >= 0) {
         if (relY + 4 >= 16) {
            if (below == 7) {
               this.checkHoleTile(relX, relY - 16);
               return;
            }

            if (below == 1 || below == 6 || below == 5) {
               this.collide(1, below, relX, relY);
               return;
            }

            if (this.bounceState == 1) {
               this.bounceState = 0;
            }

            if (below == 2) {
               this.collideRisingSlope(this.tileRow + 1, this.tileCol, relX, relY - 16);
            } else if (below == 3) {
               this.collideFallingSlope(this.tileRow + 1, this.tileCol, relX, relY - 16);
            } else if (below == 4) {
               this.collidePeak(this.tileRow + 1, this.tileCol, relX, relY - 16);
            }
         } else {
            this.bounceState = 0;
         }
      }

   }

   private void applyForces() {
      if (this.hitHazard || this.pastEdge) {
         this.bounceState = 2;
      }

      if (Golf.mulFixed(this.velocityY, this.timeScale) < Golf.toFixed(16)) {
         if (this.bounceState == 0) {
            this.velocityY += Golf.mulFixed(614400, this.timeScale);
         } else if (this.bounceState == 2) {
            this.velocityY += Golf.divFixed(Golf.mulFixed(614400, this.timeScale), Golf.toFixed(2));
         }
      }

      if (this.lie == 3 || this.bounceState == 1) {
         if (this.bounceState == 1) {
            this.velocityY = 0;
         }

         this.velocityX = Golf.mulFixed(this.velocityX, this.friction);
      } else if (this.bounceState == 0) {
         this.velocityX = Golf.mulFixed(this.velocityX, 4055);
         if (this.windEnabled && this.lie != 3 && this.windActive) {
            this.velocityX += Golf.mulFixed(this.windSpeed, this.timeScale);
         }
      }

      int scaledX;
      if (Math.abs(scaledX = Golf.mulFixed(this.velocityX, this.timeScale)) < 205) {
         this.velocityX = 0;
      } else if (Math.abs(scaledX) < 512 && this.bounceState == 1) {
         this.velocityX = 0;
      }

   }

   private void moveBall() {
      if (!this.inHole) {
         if (this.lie == 3) {
            this.sandY = this.ballY;
         }

         this.applyForces();
      }

      int scaledX = Golf.mulFixed(this.velocityX, this.timeScale);
      int scaledY;
      int initialY = scaledY = Golf.mulFixed(this.velocityY, this.timeScale);
      if (this.windEnabled && Math.abs(scaledX) < 4096 && Math.abs(scaledY) < 4096) {
         this.windActive = false;
      }

      // split the movement into one-pixel steps so collisions are not skipped
      int unitX = Golf.divFixed(scaledX, 65536);
      int unitY = Golf.divFixed(scaledY, 65536);
      int steps;
      if (Golf.fromFixed(steps = Math.abs(Math.abs(unitX) > Math.abs(unitY) ? unitX : unitY)) == 0) {
         steps = Golf.toFixed(1);
      }

      int stepX = Golf.divFixed(scaledX, steps);
      int stepY = Golf.divFixed(scaledY, steps);
      int remaining = Golf.fromFixed(steps);
      this.collided = false;

      do {
         this.stepBall(this.course, stepX, stepY);
         if (this.collided) {
            scaledX = Golf.mulFixed(this.velocityX, this.timeScale);
            scaledY = Golf.mulFixed(this.velocityY, this.timeScale);
            if (this.bounceState > 0 && !this.inHole) {
               if (this.bounceState == 1) {
                  this.ballX += Golf.divFixed(Golf.mulFixed(this.velocityX, 136), Golf.toFixed(remaining));
               } else {
                  this.ballX += Golf.divFixed(scaledX, Golf.toFixed(remaining));
               }

               this.ballY += Golf.divFixed(scaledY, Golf.toFixed(remaining));
            }

            if (Math.abs(scaledY) > Golf.toFixed(5) && !this.inHole) {
               Golf.playBounceSound();
            }
            break;
         }

         if (!this.pastEdge && !this.hitHazard) {
            this.ballX += stepX;
            this.ballY += stepY;
         }
      } while(--remaining > 0);

      if (!this.pastEdge && !this.hitHazard) {
         this.course.centerOn(this.ballX, this.ballY, -1, false);
      } else if (!this.shotOver) {
         this.ballY += scaledY;
      }

      if (this.ballY > Golf.toFixed(this.course.pixelHeight)) {
         this.shotOver = true;
         this.pastEdge = true;
      }

      this.tileRow = (byte)(Golf.fromFixed(this.ballY) >> 4);
      this.tileCol = (byte)(Golf.fromFixed(this.ballX) >> 4);
      if (!this.inHole && (initialY <= 0 || scaledY >= 0) && (Math.abs(scaledY) >= 41 || Math.abs(scaledX) >= 41)) {
         this.stuckCount = 0;
      } else {
         ++this.stuckCount;
         if (this.inHole && this.stuckCount >= 4 || this.stuckCount > 10) {
            this.shotOver = true;
            this.stuckCount = 0;
         }
      }

      int hazard;
      if (this.shotOver && this.hitHazard && (hazard = this.course.hazardIndex(this.pastEdge ? this.course.rows - 1 : this.tileRow, this.tileCol)) >= 0) {
         this.dropX = Golf.toFixed(this.course.hazards[hazard][4] << 4) + 32768;
         this.dropY = Golf.toFixed(this.course.hazards[hazard][5] + 1 << 4);
      }

   }

   private static void clearRecordStore(String storeName) {
      RecordStore store = null;

      try {
         if ((store = RecordStore.openRecordStore(storeName, false)) != null) {
            for(int recordId = 1; recordId <= store.getNumRecords(); ++recordId) {
               store.deleteRecord(recordId);
            }
         }
      } catch (Exception e) {
      } finally {
         try {
            store.closeRecordStore();
         } catch (Exception e) {
         }

      }

      try {
         RecordStore.deleteRecordStore(storeName);
      } catch (Exception e) {
      }

   }

   private void loadProgress() {
      RecordStore store = null;
      boolean defaultsApplied = false;

      try {
         store = RecordStore.openRecordStore("golfpro", true);
         if (store.getNumRecords() == 0) {
            this.progress[0] = 1;

            for(int i = 1; i < 6; ++i) {
               this.progress[i] = 0;
            }

            for(int i = 6; i < 10; ++i) {
               this.progress[i] = 1;
            }

            int defaultScore = 0;

            for(int entry = 0; entry < 15; ++entry) {
               switch(entry % 5) {
               case 0:
                  defaultScore = -2;
                  break;
               case 1:
                  defaultScore = 0;
                  break;
               case 2:
                  defaultScore = 1;
                  break;
               case 3:
                  defaultScore = 5;
                  break;
               case 4:
                  defaultScore = 7;
               }

               this.scores[entry] = defaultScore;
               if (entry < 5) {
                  this.names[entry] = this.nameSetOne[Math.abs(this.random.nextInt() % 9)];
               } else if (entry < 10) {
                  this.names[entry] = this.nameSetTwo[Math.abs(this.random.nextInt() % 9)];
               } else {
                  this.names[entry] = this.nameSetThree[Math.abs(this.random.nextInt() % 9)];
               }
            }

            defaultsApplied = true;
         } else {
            byte[] record = store.getRecord(store.getNumRecords());

            for(int i = 0; i < 10; ++i) {
               this.progress[i] = record[i];
            }

            musicOn = this.progress[6] == 1;
            soundOn = this.progress[7] == 1;
            hintsOn = this.progress[8] == 1;
            showWind = this.progress[9] == 1;
            int idx = 10;

            for(int entry = 0; entry < 15; ++entry) {
               byte nameLength = record[idx++];
               this.names[entry] = new String(record, idx, nameLength);
               idx += nameLength;
            }

            for(int entry = 0; entry < 15; ++entry) {
               this.scores[entry] = record[idx++];
            }
         }
      } catch (Exception e) {
      } finally {
         try {
            store.closeRecordStore();
         } catch (Exception e) {
         }

      }

      if (defaultsApplied) {
         this.saveProgress();
      }

   }

   public final void saveProgress() {
      clearRecordStore("golfpro");

      try {
         RecordStore.deleteRecordStore("golfpro");
      } catch (Exception e) {
      }

      this.progress[6] = (byte)(musicOn ? 1 : 0);
      this.progress[7] = (byte)(soundOn ? 1 : 0);
      this.progress[8] = (byte)(hintsOn ? 1 : 0);
      this.progress[9] = (byte)(showWind ? 1 : 0);
      RecordStore store = null;
      byte[] data = new byte[4096];
      int idx = 10;

      for(int i = 0; i < 10; ++i) {
         data[i] = this.progress[i];
      }

      for(int i = 0; i < 15; ++i) {
         int length = this.names[i].length();
         data[idx++] = (byte)length;
         System.arraycopy(this.names[i].getBytes(), 0, data, idx, length);
         idx += length;
      }

      for(int i = 0; i < 15; ++i) {
         data[idx++] = (byte)this.scores[i];
      }

      try {
         store = RecordStore.openRecordStore("golfpro", true);
         store.addRecord(data, 0, idx);
      } catch (Exception e) {
      } finally {
         try {
            store.closeRecordStore();
         } catch (Exception e) {
         }

      }

   }

   private void updateScoreboard() {
      int tableStart = (this.courseNumber - 1) * 5;
      boolean scoreChanged = false;

      for(int i = this.players.length - 1; i > 0; --i) {
         int playerPar = this.players[i].toPar;

         for(int j = tableStart; j < tableStart + 5; ++j) {
            if (playerPar < this.scores[j]) {
               for(int k = tableStart + 5 - 1; k > j; --k) {
                  this.names[k] = this.names[k - 1];
                  this.scores[k] = this.scores[k - 1];
               }

               this.names[j] = this.players[i].name;
               this.scores[j] = playerPar;
               scoreChanged = true;
               break;
            }
         }
      }

      if (scoreChanged) {
         this.saveProgress();
      }

   }

   private void initData() {
      this.menuItems = new int[10];
      this.screenId = -1;
      this.names = new String[15];
      this.scores = new int[15];
      this.progress = new byte[10];
      musicOn = true;
      soundOn = true;
      showWind = true;

      try {
         this.logoImage = Image.createImage("/splash.png");
      } catch (Exception e) {
      }

      this.loadProgress();
   }

   private void handleMenuInput() {
      if (this.lastKeyCode != -6 && (this.lastGameAction != FIRE || this.lastKeyCode == -7) && this.lastKeyCode != KEY_NUM5) {
         if (this.lastKeyCode == -7) {
            switch(this.screenId) {
            case 105:
            case 106:
            case 107:
            case 108:
               if (this.nameBuffer.length() > 0) {
                  this.deleteChar();
                  if (this.nameBuffer.length() == 0) {
                     this.leftLabelId = -1;
                     this.rightLabelId = 14;
                  }
                  break;
               }
            default:
               if (this.backScreenId >= 0) {
                  this.setScreen(this.backScreenId);
               }
            }
         } else {
            switch(this.screenId) {
            case 0:
            case 1:
            case 3:
            case 22:
            case 28:
            case 54:
            case 59:
               if (this.lastGameAction != UP && this.lastKeyCode != KEY_NUM2) {
                  if (this.lastGameAction != DOWN && this.lastKeyCode != KEY_NUM8) {
                     break;
                  }

                  if (this.selectedIndex < this.menuCount - 1) {
                     ++this.selectedIndex;
                     if (this.selectedIndex >= this.lastVisible) {
                        ++this.firstVisible;
                        ++this.lastVisible;
                     }

                     return;
                  }

                  this.selectedIndex = 0;
                  this.firstVisible = 0;
                  this.lastVisible = this.firstVisible + 6;
                  if (this.lastVisible > this.menuCount) {
                     this.lastVisible = this.menuCount;
                  }

                  return;
               }

               if (this.selectedIndex <= 0) {
                  this.selectedIndex = this.menuCount - 1;
                  this.lastVisible = this.menuCount;
                  this.firstVisible = this.lastVisible - 6;
                  if (this.firstVisible < 0) {
                     this.firstVisible = 0;
                  }

                  return;
               }

               --this.selectedIndex;
               if (this.selectedIndex < this.firstVisible) {
                  --this.firstVisible;
                  --this.lastVisible;
               }

               return;
            case 2:
               switch(this.lastGameAction) {
               case UP:
                  if (this.firstVisible > 0) {
                     --this.firstVisible;
                     --this.lastVisible;
                  }
                  break;
               case LEFT:
                  if (this.courseNumber > 0) {
                     --this.courseNumber;
                     this.course.loadImages(this.courseNumber + 1);
                  }
                  break;
               case RIGHT:
                  if (this.courseNumber < 2) {
                     ++this.courseNumber;
                     this.course.loadImages(this.courseNumber + 1);
                  }
                  break;
               case DOWN:
                  if (this.lastVisible < 5) {
                     ++this.firstVisible;
                     ++this.lastVisible;
                  }
               }
               break;
            case 4:
            case 24:
            case 38:
            case 51:
               int lastPage;
               if (this.screenId == 4) {
                  lastPage = this.instructionsLastPage;
               } else if (this.screenId == 51) {
                  lastPage = this.aboutLastPage;
               } else if (this.screenId == 24) {
                  lastPage = this.lockedWindyLastPage;
               } else {
                  lastPage = this.lockedCourseLastPage;
               }

               if (this.lastGameAction == UP) {
                  this.scrollOffset -= this.itemsPerPage;
                  if (this.scrollOffset < 0) {
                     this.scrollOffset = 0;
                  }
               } else if (this.lastGameAction == DOWN) {
                  this.scrollOffset += this.itemsPerPage;
                  if (this.scrollOffset > lastPage) {
                     this.scrollOffset = lastPage;
                  }
               }
               break;
            case 105:
            case 106:
            case 107:
            case 108:
               this.handleTextKey();
               if (this.nameBuffer.length() == 0) {
                  this.leftLabelId = -1;
                  this.rightLabelId = 14;
               } else {
                  this.leftLabelId = 17;
                  this.rightLabelId = 16;
               }
            }
         }

      } else {
         switch(this.screenId) {
         case 0:
         case 3:
         case 54:
            switch(this.menuItems[this.selectedIndex]) {
            case 1:
               this.setScreen(22);
               break;
            case 2:
               this.courseNumber = 0;
               this.course.loadImages(this.courseNumber + 1);
               this.setScreen(2);
               break;
            case 3:
               this.setScreen(3);
               break;
            case 4:
               this.scrollOffset = 0;
               this.bodyText = Golf.instructionsText;
               this.setScreen(4);
               break;
            case 5:
               this.setScreen(5);
               break;
            case 6:
               this.resumeGame();
               break;
            case 7:
               musicOn = !musicOn;
               if (!musicOn) {
                  Golf.stopSound();
               }
               break;
            case 8:
               soundOn = !soundOn;
               if (!soundOn) {
                  Golf.stopSound();
               }
               break;
            case 9:
               hintsOn = !hintsOn;
               break;
            case 51:
               this.scrollOffset = 0;
               this.bodyText = Golf.aboutText;
               this.setScreen(51);
               break;
            case 55:
               this.setScreen(55);
               break;
            default:
               break;
            }
            break;
         case 1:
            this.playerCount = this.selectedIndex + 1;
            this.createPlayers(this.playerCount);
            this.resetTextInput();
            this.setScreen(105);
            break;
         case 5:
            this.paused = true;
            this.setScreen(0);
            break;
         case 22:
            this.mode = (byte)this.selectedIndex;
            if (this.mode != 0 && this.countUnlockedWindyCourses() <= 0) {
               this.scrollOffset = 0;
               this.bodyText = Golf.lockedWindyText;
               this.course.loadImages(1);
               this.setScreen(24);
            } else {
               this.setScreen(28);
               this.setWindEnabled(this.mode);
            }
            break;
         case 28:
            if (this.progress[this.mode * 3 + this.selectedIndex] != 1) {
               this.scrollOffset = 0;
               this.bodyText = Golf.lockedCourseText;
               this.course.loadImages(this.selectedIndex + 1);
               this.setScreen(38);
            } else {
               if (this.menuItems[this.selectedIndex] == 29) {
                  this.setCourse(1);
               } else if (this.menuItems[this.selectedIndex] == 30) {
                  this.setCourse(2);
               } else if (this.menuItems[this.selectedIndex] == 31) {
                  this.setCourse(3);
               }

               this.setScreen(1);
            }
            break;
         case 55:
            try {
               this.logoImage = Image.createImage("/worms2007.png");
               this.promoShown = true;
               this.repaint();
               this.serviceRepaints();
               Thread.sleep(5000L);
            } catch (Exception e) {
            }

            Golf.quit();
            break;
         case 59:
            this.introFlag = false;
            this.logoImage = null;
            System.gc();
            Golf.stopSound();
            languageChosen = true;
            this.language = this.selectedIndex + 60;
            this.setScreen(666);
            break;
         case 105:
            if (this.lastKeyCode == KEY_NUM5) {
               this.handleTextKey();
               if (this.nameBuffer.length() == 0) {
                  this.leftLabelId = -1;
                  this.rightLabelId = 14;
               } else {
                  this.leftLabelId = 17;
                  this.rightLabelId = 16;
               }
            } else if (this.nameBuffer.toString().length() > 0) {
               this.setPlayerName(1, this.nameBuffer.toString());
               if (this.playerCount > 1) {
                  this.resetTextInput();
                  this.setScreen(106);
               } else {
                  this.startRound();
               }
            } else {
               this.handleTextKey();
            }
            break;
         case 106:
            if (this.lastKeyCode == KEY_NUM5) {
               this.handleTextKey();
               if (this.nameBuffer.length() == 0) {
                  this.leftLabelId = -1;
                  this.rightLabelId = 14;
               } else {
                  this.leftLabelId = 17;
                  this.rightLabelId = 16;
               }
            } else if (this.nameBuffer.toString().length() > 0) {
               this.setPlayerName(2, this.nameBuffer.toString());
               if (this.playerCount > 2) {
                  this.resetTextInput();
                  this.setScreen(107);
               } else {
                  this.startRound();
               }
            } else {
               this.handleTextKey();
            }
            break;
         case 107:
            if (this.lastKeyCode == KEY_NUM5) {
               this.handleTextKey();
               if (this.nameBuffer.length() == 0) {
                  this.leftLabelId = -1;
                  this.rightLabelId = 14;
               } else {
                  this.leftLabelId = 17;
                  this.rightLabelId = 16;
               }
            } else if (this.nameBuffer.toString().length() > 0) {
               this.setPlayerName(3, this.nameBuffer.toString());
               if (this.playerCount > 3) {
                  this.resetTextInput();
                  this.setScreen(108);
               } else {
                  this.startRound();
               }
            } else {
               this.handleTextKey();
            }
            break;
         case 108:
            if (this.lastKeyCode == KEY_NUM5) {
               this.handleTextKey();
               if (this.nameBuffer.length() == 0) {
                  this.leftLabelId = -1;
                  this.rightLabelId = 14;
               } else {
                  this.leftLabelId = 17;
                  this.rightLabelId = 16;
               }
            } else if (this.nameBuffer.toString().length() > 0) {
               this.setPlayerName(4, this.nameBuffer.toString());
               this.startRound();
            } else {
               this.handleTextKey();
            }
         }

      }
   }

   private int countUnlockedWindyCourses() {
      int unlocked = 0;

      for(int index = 3; index < 6; ++index) {
         if (this.progress[index] == 1) {
            ++unlocked;
         }
      }

      return unlocked;
   }

   private void updateSplash() {
      switch(this.screenId) {
      case -1:
         this.setScreen(101);
         this.stateStartTime = System.currentTimeMillis();
         break;
      case 101:
         if (System.currentTimeMillis() - this.stateStartTime >= 2000L) {
            try {
               this.logoImage = Image.createImage("/kukan_splash.png");
            } catch (Exception e) {
            }

            this.setScreen(255);
            this.stateStartTime = System.currentTimeMillis();
         }
         break;
      case 103:
         if (System.currentTimeMillis() - this.stateStartTime >= 2000L) {
            this.logoImage = null;
            System.gc();
            this.loadImages();
            this.setScreen(59);
         }
         break;
      case 105:
      case 106:
      case 107:
      case 108:
         this.checkCommitTimeout();
         break;
      case 255:
         if (System.currentTimeMillis() - this.stateStartTime >= 2000L) {
            try {
               this.logoImage = Image.createImage("/title.png");
            } catch (Exception e) {
            }

            this.setScreen(103);
            this.stateStartTime = System.currentTimeMillis();
         }
      }

   }

   private void renderScreen(Graphics g) {
      this.drawBackground(g);
      switch(this.screenId) {
      case 0:
      case 1:
      case 3:
      case 22:
      case 28:
      case 54:
      case 59:
         this.drawTitleBar(g);
         this.drawMenuItems(g);
         this.drawSoftKeys(g);
         break;
      case 2:
         if (this.course.bgImage != null) {
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawImage(this.course.bgImage, 0, 0, 20);
            this.drawTitleBar(g);
            this.drawSoftKeys(g);
            int first = this.courseNumber * 5 + this.firstVisible;
            int end = first + 5;

            for(int i = first; i < end; ++i) {
               if (null == this.names[i]) {
                  if (i == 0) {
                     g.drawString(this.texts[27], screenWidth >> 1, screenHeight >> 1, 17);
                  }
                  break;
               }

               if (this.courseNumber == 1) {
                  g.setColor(0);
               }

               if (this.courseNumber == 2) {
                  g.setColor(12371222);
               }

               g.drawString(this.names[i], 10, this.listTop + this.lineHeight * (i - first), 20);
               g.drawString("" + this.scores[i], screenWidth - 10, this.listTop + this.lineHeight * (i - first), 24);
            }

            if (this.courseNumber > 0) {
               drawSprite(g, this.spriteSheet, 22, 60, 7, 11, (screenWidth >> 1) - 8, screenHeight - 13);
            } else {
               drawSprite(g, this.spriteSheet, 29, 60, 7, 11, (screenWidth >> 1) - 8, screenHeight - 13);
            }

            if (this.courseNumber < 2) {
               drawSprite(g, this.spriteSheet, 36, 60, 7, 11, (screenWidth >> 1) + 3, screenHeight - 13);
            } else {
               drawSprite(g, this.spriteSheet, 43, 60, 7, 11, (screenWidth >> 1) + 3, screenHeight - 13);
            }
         }
         break;
      case 4:
      case 24:
      case 38:
      case 51:
         if (this.screenId != 4 && this.screenId != 51) {
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawImage(this.course.bgImage, 0, 0, 20);
         } else {
            this.drawBackground(g);
         }

         this.drawTitleBar(g);
         this.drawSoftKeys(g);
         this.drawBodyText(g);
         break;
      case 5:
         g.setFont(this.mediumFont);
         g.setColor(16777215);
         g.drawString(this.texts[26], screenWidth >> 1, (screenHeight >> 1) - (this.lineHeight >> 1), 33);
         g.drawString(this.texts[50], screenWidth >> 1, (screenHeight >> 1) + (this.lineHeight >> 1), 17);
         this.drawSoftKeys(g);
         break;
      case 55:
         g.setFont(this.largeFont);
         if (this.language == 61) {
            drawOutlinedText(g, "\u00bf" + this.texts[55] + "?", screenWidth >> 1, (screenHeight >> 1) - 10, 16777215, 17);
         } else {
            drawOutlinedText(g, this.texts[55] + "?", screenWidth >> 1, (screenHeight >> 1) - 10, 16777215, 17);
         }

         this.drawSoftKeys(g);
         break;
      case 103:
         g.setColor(88019);
         g.fillRect(0, 0, screenWidth, screenHeight);
      case 101:
      case 102:
      case 255:
         if (this.logoImage != null) {
            g.drawImage(this.logoImage, screenWidth - this.logoImage.getWidth() >> 1, screenHeight - this.logoImage.getHeight() >> 1, 20);
         }
         break;
      case 105:
      case 106:
      case 107:
      case 108:
         this.drawTitleBar(g);
         this.drawSoftKeys(g);
         this.drawTextCursor(g, 20, (screenHeight >> 1) + 2);
         break;
      case 666:
         // loading bar; each frame loads one more part of the language data
         g.setColor(16777215);
         g.drawRect((screenWidth >> 4) - 2, (screenHeight >> 1) - 8, this.barWidth + 4, 16);
         g.fillRect(screenWidth >> 4, (screenHeight >> 1) - 6, this.loadingStep * this.barWidth / 6, 13);
         this.loadTexts(this.loadingStep);
         ++this.loadingStep;
         if (this.loadingStep > 6) {
            this.loadingStep = 0;
            this.setScreen(0);
         }
         break;
      default:
         break;
      }

      if (this.showPausedLabel) {
         drawOutlinedText(g, "Paused", screenWidth >> 1, screenHeight - 30, 16777215, 33);
      }

   }

   private void drawBackground(Graphics g) {
      if (this.screenId == 103) {
         g.setColor(16777215);
      } else if (this.screenId == 101 || this.screenId == 102 || this.screenId == 255) {
         g.setColor(0);
      } else {
         g.drawImage(this.background, 0, 0, 20);
         return;
      }

      g.fillRect(0, 0, screenWidth, screenHeight);
   }

   private void drawTitleBar(Graphics g) {
      String titleText;
      g.setFont(this.mediumFont);
      switch(this.screenId) {
      case 105:
         titleText = this.texts[20] + " 1";
         break;
      case 106:
         titleText = this.texts[20] + " 2";
         break;
      case 107:
         titleText = this.texts[20] + " 3";
         break;
      case 108:
         titleText = this.texts[20] + " 4";
         break;
      default:
         titleText = this.texts[this.screenId];
      }

      drawOutlinedText(g, titleText, screenWidth >> 1, this.topMargin, 16777215, 17);
   }

   private void drawMenuItems(Graphics g) {
      String title;
      g.setFont(this.mediumFont);
      int showIt = 0;

      for(int index = this.firstVisible; index < this.lastVisible; ++index) {
         title = this.texts[this.menuItems[index]];
         int lineY = this.listTop + this.lineHeight * (index - this.firstVisible);
         if (this.screenId == 3) {
            switch(this.menuItems[index]) {
            case 7:
               showIt = musicOn ? 1 : 0;
               break;
            case 8:
               showIt = soundOn ? 1 : 0;
               break;
            case 9:
               showIt = hintsOn ? 1 : 0;
               break;
            case 10:
               showIt = showWind ? 1 : 0;
               break;
            default:
               break;
            }

            int offset = 1;
            int valueX = screenWidth - 25;
            g.setColor(0);
            g.drawString(title, 25 - offset, lineY - offset, 20);
            g.drawString(this.texts[showIt == 1 ? 11 : 12], valueX - offset, lineY - offset, 24);
            g.drawString(title, 25 + offset, lineY + offset, 20);
            g.drawString(this.texts[showIt == 1 ? 11 : 12], valueX + offset, lineY + offset, 24);
            g.drawString(title, 25 + offset, lineY - offset, 20);
            g.drawString(this.texts[showIt == 1 ? 11 : 12], valueX + offset, lineY - offset, 24);
            g.drawString(title, 25 - offset, lineY + offset, 20);
            g.drawString(this.texts[showIt == 1 ? 11 : 12], valueX - offset, lineY + offset, 24);
            if (index == this.selectedIndex) {
               g.setColor(843908);
            } else {
               g.setColor(16777215);
            }

            g.drawString(title, 25, lineY, 20);
            g.drawString(this.texts[showIt == 1 ? 11 : 12], screenWidth - 25, lineY, 24);
         } else {
            if (this.screenId == 59) {
               drawSprite(g, this.logoImage, this.flagWidth * index, 0, this.flagWidth, this.flagHeight, this.flagLabelX, lineY + 3);
            } else if (this.screenId == 1) {
               title = (index + 1) + " " + title;
            }

            g.setColor(0);
            g.drawString(title, (screenWidth >> 1) - 1, lineY - 1, 17);
            g.drawString(title, (screenWidth >> 1) + 1, lineY + 1, 17);
            g.drawString(title, (screenWidth >> 1) + 1, lineY - 1, 17);
            g.drawString(title, (screenWidth >> 1) - 1, lineY + 1, 17);
            if (index == this.selectedIndex) {
               g.setColor(843908);
            } else {
               g.setColor(16777215);
            }

            g.drawString(title, screenWidth >> 1, lineY, 17);
         }
      }

   }

   private void drawSoftKeys(Graphics g) {
      g.setFont(this.mediumFont);
      if (this.leftLabelId >= 0) {
         g.setColor(0);
         drawOutlinedText(g, this.texts[this.leftLabelId], 5, screenHeight - 2, 16777215, 36);
      }

      if (this.rightLabelId >= 0) {
         g.setColor(0);
         drawOutlinedText(g, this.texts[this.rightLabelId], screenWidth - 5, screenHeight - 2, 16777215, 40);
      }

   }

   private void drawPageArrows(Graphics g, boolean canScrollUp, boolean canScrollDown) {
      if (canScrollUp) {
         drawSprite(g, this.spriteSheet, 0, 60, 11, 7, (screenWidth >> 1) - 8, screenHeight - 22);
      } else {
         drawSprite(g, this.spriteSheet, 0, 67, 11, 7, (screenWidth >> 1) - 8, screenHeight - 22);
      }

      if (canScrollDown) {
         drawSprite(g, this.spriteSheet, 11, 60, 11, 7, (screenWidth >> 1) + 3, screenHeight - 22);
      } else {
         drawSprite(g, this.spriteSheet, 11, 67, 11, 7, (screenWidth >> 1) + 3, screenHeight - 22);
      }

   }

   private static void drawSprite(Graphics g, Image image, int srcX, int srcY, int width, int height, int x, int y) {
      g.setClip(x, y, width, height);
      g.drawImage(image, -srcX + x, -srcY + y, 20);
      g.setClip(0, 0, screenWidth, screenHeight);
   }

   private void drawTextById(Graphics g, int textId, int x, int y, int color, int anchor) {
      drawOutlinedText(g, this.texts[textId], x, y, color, anchor);
   }

   private static void drawOutlinedText(Graphics g, String text, int x, int y, int color, int anchor) {
      g.setColor(0);
      g.drawString(text, x - 1, y - 1, anchor);
      g.drawString(text, x + 1, y + 1, anchor);
      g.drawString(text, x + 1, y - 1, anchor);
      g.drawString(text, x - 1, y + 1, anchor);
      g.setColor(color);
      g.drawString(text, x, y, anchor);
   }

   // breaks the text into lines marked with ';' and stores the last page offset for it
   private String wrapText(Graphics g, String text, int textKind) {
      if (text == null) {
         return null;
      }

      char[] chars = text.replace(';', ' ').toCharArray();
      int maxWidth = screenWidth - 10;
      int lastSpace = 0;
      int lineStart = 0;
      int lines = 0;

      for(int i = 0; i < chars.length; ++i) {
         if (i != lineStart && g.getFont().substringWidth(text, lineStart, i - lineStart) > maxWidth) {
            chars[lastSpace] = ';';
            lineStart = lastSpace;
            ++lines;
         }

         if (chars[i] == '|') {
            chars[i] = ';';
            lineStart = i;
            ++lines;
         }

         if (chars[i] == ' ' || chars[i] == '\n' || chars[i] == '\t') {
            lastSpace = i;
         }
      }

      ++lines;
      int lastPage;
      if (lines % this.itemsPerPage == 0) {
         lastPage = lines - this.itemsPerPage;
      } else {
         lastPage = lines - lines % this.itemsPerPage;
      }

      if (textKind == 0) {
         this.instructionsLastPage = lastPage;
      } else if (textKind == 2) {
         this.lockedWindyLastPage = lastPage;
      } else if (textKind == 3) {
         this.lockedCourseLastPage = lastPage;
      } else if (textKind == 1) {
         this.aboutLastPage = lastPage;
      }

      return new String(chars);
   }

   private void drawBodyText(Graphics g) {
      if (null == this.bodyText) {
         return;
      }

      char[] text = this.bodyText.toCharArray();

      int textIdx = 0;
      int y = this.listTop;
      boolean atEnd = false;
      if (this.screenId != 38 && this.screenId != 24) {
         g.setColor(16777215);
      } else {
         if (this.course.theme == 2) {
            g.setColor(0);
         }

         if (this.course.theme == 3) {
            g.setColor(12371222);
         }
      }

      g.setFont(this.boldFont);

      for(int skipped = 0; skipped < this.scrollOffset; ++skipped) {
         textIdx += this.bodyText.indexOf(';', textIdx) - textIdx + 1;
      }

      for(int line = this.scrollOffset; line < this.scrollOffset + this.itemsPerPage; ++line) {
         if (textIdx >= text.length) {
            atEnd = true;
            break;
         }

         int len = this.bodyText.indexOf(';', textIdx) - textIdx;
         if (len < 0) {
            g.drawChars(text, textIdx, text.length - textIdx, screenWidth >> 1, y, 17);
            atEnd = true;
            break;
         }

         if (len > 0) {
            g.drawChars(text, textIdx, len, screenWidth >> 1, y, 17);
         }

         textIdx += len + 1;
         y += this.listRowHeight;
      }

      this.drawPageArrows(g, this.scrollOffset > 0, !atEnd);
   }

   private void setScreen(int screen) {
      this.firstVisible = 0;
      this.selectedIndex = 0;
      this.backScreenId = -1;
      switch(screen) {
      case 0:
         if (this.course != null) {
            this.course.reset();
         }

         this.menuItems[0] = 1;
         this.menuItems[1] = 2;
         this.menuItems[2] = 3;
         this.menuItems[3] = 4;
         this.menuItems[4] = 51;
         this.menuItems[5] = 55;
         this.menuCount = 6;
         this.leftLabelId = 13;
         this.rightLabelId = 14;
         this.backScreenId = 59;
         break;
      case 1:
         this.menuItems[0] = 20;
         this.menuItems[1] = 21;
         this.menuItems[2] = 21;
         this.menuItems[3] = 21;
         this.menuCount = 4;
         this.leftLabelId = 13;
         this.rightLabelId = 14;
         this.backScreenId = 28;
         break;
      case 2:
         this.menuCount = 5;
      case 51:
         this.leftLabelId = -1;
         this.rightLabelId = 14;
         this.backScreenId = 0;
         break;
      case 3:
         this.menuCount = 0;
         this.menuItems[this.menuCount++] = 7;
         this.menuItems[this.menuCount++] = 8;
         this.leftLabelId = 13;
         this.rightLabelId = 14;
         this.backScreenId = this.screenId;
         break;
      case 4:
         this.leftLabelId = -1;
         this.rightLabelId = 14;
         this.backScreenId = this.screenId;
         break;
      case 5:
         this.leftLabelId = 18;
         this.rightLabelId = 19;
         this.backScreenId = 54;
         break;
      case 22:
         this.menuItems[0] = 23;
         this.menuItems[1] = 24;
         this.menuCount = 2;
         this.leftLabelId = 13;
         this.rightLabelId = 14;
         this.backScreenId = 0;
         break;
      case 24:
         this.leftLabelId = -1;
         this.rightLabelId = 14;
         this.backScreenId = 22;
         break;
      case 28:
         this.menuItems[0] = 29;
         this.menuItems[1] = 30;
         this.menuItems[2] = 31;
         this.menuCount = 3;
         this.leftLabelId = 13;
         this.rightLabelId = 14;
         this.backScreenId = 22;
         break;
      case 38:
         this.leftLabelId = -1;
         this.rightLabelId = 14;
         this.backScreenId = 28;
         break;
      case 54:
         this.menuItems[0] = 6;
         this.menuItems[1] = 3;
         this.menuItems[2] = 4;
         this.menuItems[3] = 5;
         this.menuCount = 4;
         this.leftLabelId = 13;
         this.rightLabelId = -1;
         break;
      case 55:
         this.leftLabelId = 18;
         this.rightLabelId = 19;
         this.backScreenId = 0;
         break;
      case 59:
         try {
            if (this.logoImage == null) {
               this.logoImage = Image.createImage("/flags.png");
            }
         } catch (Exception e) {
         }

         this.menuItems[0] = 60;
         this.menuItems[1] = 61;
         this.menuItems[2] = 62;
         this.menuItems[3] = 63;
         this.menuItems[4] = 64;
         this.menuCount = 5;
         this.leftLabelId = 65;
         this.rightLabelId = -1;
         break;
      case 105:
      case 106:
      case 107:
      case 108:
         this.resetTextInput();
         this.leftLabelId = -1;
         this.rightLabelId = 14;
         this.backScreenId = 1;
         break;
      case 666:
         this.leftLabelId = -1;
         this.rightLabelId = -1;
         this.backScreenId = 59;
         break;
      default:
      }

      this.screenId = screen;
      this.lastVisible = this.menuCount < 6 ? this.menuCount : 6;

   }

   private void resetTextInput() {
      if (this.nameBuffer == null) {
         this.nameBuffer = new StringBuffer();
      }

      this.multitapPending = false;
      this.cursorPos = 0;
      this.multitapIndex = 0;
      this.lastKey = -1;
      this.lastKeyTime = System.currentTimeMillis();
      this.nameLength = 0;
      this.nameBuffer.delete(0, this.nameBuffer.length());
   }

   private static char keyToChar(int key, int cycle) {
      switch(key) {
      case 2:
         return cycle < 3 ? "abc".charAt(cycle) : 0;
      case 3:
         return cycle < 3 ? "def".charAt(cycle) : 0;
      case 4:
         return cycle < 3 ? "ghi".charAt(cycle) : 0;
      case 5:
         return cycle < 3 ? "jkl".charAt(cycle) : 0;
      case 6:
         return cycle < 3 ? "mno".charAt(cycle) : 0;
      case 7:
         return cycle < 4 ? "pqrs".charAt(cycle) : 0;
      case 8:
         return cycle < 3 ? "tuv".charAt(cycle) : 0;
      case 9:
         return cycle < 4 ? "wxyz".charAt(cycle) : 0;
      default:
         return 0;
      }
   }

   private static int keyCycleLength(int key) {
      switch(key) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 8:
         return 3;
      case 7:
      case 9:
         return 4;
      default:
         return -1;
      }
   }

   private synchronized void commitChar() {
      this.multitapPending = false;
      if (this.cursorPos < 8) {
         ++this.cursorPos;
      }

      this.multitapIndex = 0;
   }

   private void checkCommitTimeout() {
      if (this.multitapPending && System.currentTimeMillis() - this.lastKeyTime >= 1000L) {
         this.commitChar();
      }

   }

   private void deleteChar() {
      if (this.multitapPending) {
         this.commitChar();
      }

      if (this.nameLength > 0) {
         if (this.cursorPos == 0) {
            this.nameBuffer.deleteCharAt(0);
         } else if (this.cursorPos == this.nameLength - 1) {
            this.nameBuffer.deleteCharAt(this.cursorPos--);
         } else {
            this.nameBuffer.deleteCharAt(--this.cursorPos);
         }

         --this.nameLength;
      }

   }

   private void typeDigit(int digit) {
      if (this.multitapPending && System.currentTimeMillis() - this.lastKeyTime >= 1000L) {
         this.commitChar();
      }

      if (this.nameLength < 8 || this.nameLength == 8 && this.multitapPending && digit == this.lastKey) {
         if (this.multitapPending && this.lastKey != digit) {
            this.commitChar();
         }

         char typed;
         if ((typed = keyToChar(digit, this.multitapIndex)) == 0) {
            return;
         }

         if (this.multitapPending) {
            this.nameBuffer.deleteCharAt(this.cursorPos);
            this.nameBuffer.insert(this.cursorPos, typed);
         } else {
            this.nameBuffer.insert(this.cursorPos, typed);
            ++this.nameLength;
         }

         if (digit > 1) {
            this.multitapPending = true;
            this.lastKeyTime = System.currentTimeMillis();
            ++this.multitapIndex;
            if (this.multitapIndex >= keyCycleLength(digit)) {
               this.multitapIndex = 0;
            }
         } else if (this.cursorPos < 8) {
            ++this.cursorPos;
         }
      }

      this.lastKey = digit;
   }

   private void handleTextKey() {
      if (this.lastKeyCode > 0) {
         switch(this.lastKeyCode) {
         case KEY_NUM2:
         case KEY_NUM3:
         case KEY_NUM4:
         case KEY_NUM5:
         case KEY_NUM6:
         case KEY_NUM7:
         case KEY_NUM8:
         case KEY_NUM9:
            this.typeDigit(this.lastKeyCode - KEY_NUM0);
         default:
         }
      } else {
         switch(this.lastGameAction) {
         case LEFT:
            if (this.multitapPending) {
               this.commitChar();
            }

            --this.cursorPos;
            if (this.cursorPos < 0) {
               this.cursorPos = 0;
            }
            break;
         case RIGHT:
            if (this.multitapPending) {
               this.commitChar();
            }

            ++this.cursorPos;
            if (this.cursorPos > this.nameLength) {
               this.cursorPos = this.nameLength;
            }
            break;
         default:
         }
      }

   }

   private void drawTextCursor(Graphics g, int textX, int textY) {
      g.setColor(16777215);
      this.drawTextById(g, 25, screenWidth >> 1, textY - 20, 16777215, 33);
      g.drawRect(15, textY - 2, screenWidth - 30, this.inputBoxHeight);
      g.setFont(this.mediumFont);
      Font font = this.mediumFont;
      if (!this.multitapPending) {
         g.setColor(16777215);
         g.drawString(this.nameBuffer.toString(), textX, textY, 20);
         int charIdx = 0;
         int cursorX = 0;

         while(charIdx <= this.nameLength) {
            int charW;
            if (charIdx == this.nameLength) {
               charW = 7;
            } else {
               charW = font.charWidth(this.nameBuffer.charAt(charIdx));
            }

            if (charIdx != this.cursorPos) {
               cursorX += charW;
               ++charIdx;
            } else {
               // blinking caret
               if ((System.currentTimeMillis() - this.lastKeyTime >> 9) % 2L == 0L) {
                  g.setColor(843908);
                  g.drawRect(textX + cursorX - 1, textY, 1, font.getHeight());
               }
               break;
            }
         }

         return;
      }

      String name = this.nameBuffer.toString();
      g.setColor(16777215);
      g.drawString(name.substring(0, this.cursorPos), textX, textY, 20);

      for(int i = 0; i < this.cursorPos; ++i) {
         textX += font.charWidth(this.nameBuffer.charAt(i));
      }

      g.setColor(843908);
      g.drawString(name.substring(this.cursorPos, this.cursorPos + 1), textX, textY, 20);
      int restX = textX + font.charWidth(this.nameBuffer.charAt(this.cursorPos));
      g.setColor(16777215);
      g.drawString(name.substring(this.cursorPos + 1, this.nameLength), restX, textY, 20);
   }
}
