/*
 * Runs a side-scrolling flying game on a full-screen canvas. A thread started in the constructor
 * ticks every 25 ms, scrolling the ground, animating and moving sprites, moving the bird, and
 * checking collisions and scoring. Touch input sets the flags that the loop and paint read:
 * started, pointerDown and gameOver. paint draws either the menu, the play field or the game-over
 * board, then the ad on top. When a game ends, the loop compares the score with the stored high
 * score and may write a new record.
 */
package com.tt.j2me.UI;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class GameScreen 
extends Canvas
implements Runnable, CommandListener {

	/**
	 * Read once in the constructor after full-screen mode is set; used for layout and for the
	 * ground strips' wrap test.
	 */
	private int screenWidth, screenHeight;
	private Image  retryImage,gameOverImage,treeImage,
	darkGrassImage,birdImage,planeImage,
	cloudImage,cloud1Image,coin1Image,
	coin2Image,coin3Image,coin4Image,mainImage,
	scoreBoardImage,startImage,groundGrassImage,aboutImage,
	homeImage;

	private Sprite birdSprite, treeSprite,planeSprite, 
	cloudSprite, cloud1Sprite; 
	private Sprite coin1Sprite, coin2Sprite, coin3Sprite, coin4Sprite;
	private Sprite groundSprite1, groundSprite2;



	private TiledLayer groundLayer, treeLayer;

	private int scrollX, scrollCount, score=0;

	private LayerManager layerManager;
	/**
	 * pointerDown is true from press to release; the loop lifts the bird while it is set and drops
	 * it otherwise.
	 */
	private boolean pointerDown =false,gameOver=false,
					started=false;

	private Random random;

	private RecordStoreHelper scoreStore;
	/**
	 * Set in run() to the value of the last record read from the score store.
	 */
	private int highScore = 0;
	private boolean isLoaded = false;
	private boolean isPaused = false;
	private boolean showStartImage = true;
	/**
	 * Set together with gameOver so the loop checks the record store only once per game end; the
	 * loop clears it afterwards.
	 */
	private boolean scorePending=false;

	public HelloMIDlet midlet;

	private Command exitCommand = new Command("BACK", Command.BACK, 1); 
	private Command backCommand =null;

	/**
	 * The game thread starts before random is created, but run() uses random only once started is
	 * true, and that needs a tap.
	 */
	public GameScreen(HelloMIDlet midlet)   {

		AdManager.getInstance().startAds(this);
		
		this.midlet = midlet;
		// Full-screen mode is set before getHeight and getWidth are read, so the stored size
		// covers the whole display.
		setFullScreenMode(true);
		backCommand   = new Command ("BACK",     Command.BACK,   0);
		addCommand(backCommand);
		setCommandListener(this);
		screenHeight = getHeight();
		screenWidth = getWidth();
		initGame();
		new Thread( this).start();
		random = new Random();

	}






	/**
	 * Both branches end in repaint(), so painting is requested again every frame. The ad is drawn
	 * last so it sits above the game, centred 20 px above the bottom edge.
	 */
	protected final void paint( Graphics g) {
		
		g.setColor(0xECF8E0);
		g.fillRect(0,0, screenWidth, screenHeight);

		g.setColor(0x060606);

		if(gameOver ) {
			g.setColor(0x10000);
			g.fillRect( 0,0, screenWidth, screenHeight);
			g.setColor(0x19E438);
			g.drawImage(gameOverImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(scoreBoardImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(retryImage,screenWidth/2,screenHeight-80,Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(homeImage,screenWidth/2,80,Graphics.HCENTER|Graphics.VCENTER);
			
			// The badge depends on the score. Below 10 it is coin4; from 10 it is coin2; above 50
			// coin3 is drawn over coin2, because both tests pass. For example, a score of 60 draws
			// coin2 and then coin3 in the same place.
			if(score< 10){
				g.drawImage(coin4Image,screenWidth/2 - 57,screenHeight/2 + 5,Graphics.HCENTER|Graphics.VCENTER);
			}
			if(score>=10){
				g.drawImage(coin2Image,screenWidth/2 -57,screenHeight/2 +5 ,Graphics.HCENTER|Graphics.VCENTER);
			}if(score> 50){
				g.drawImage(coin3Image,screenWidth/2 -57,screenHeight/2 + 5,Graphics.HCENTER|Graphics.VCENTER);
			}
			
			g.setColor(0x060606);
			
			g.drawString(""+score, screenWidth - 60, screenHeight/2 -20, 0);
			g.drawString(""+ highScore, screenWidth - 60, screenHeight/2 + 17, 0);
			
			
		} else {
			// Paint order sets the stacking: cloud1 is behind the ground layer, and the ground
			// strips are drawn last, in front of everything.
			g.setColor(0x060606);
			g.drawString("SCORE:" + score, 1, 3, 0);
			if( cloud1Sprite != null)
				cloud1Sprite.paint(g);

			if( layerManager != null)
				layerManager.paint(g,0,0);

			if(birdSprite != null) 	
				birdSprite.paint(g);

			if( planeSprite != null)
				planeSprite.paint(g);

			if(coin1Sprite != null)
				coin1Sprite.paint(g);

			if(coin2Sprite != null)
				coin2Sprite.paint(g);

			if(coin3Sprite != null)
				coin3Sprite.paint(g);

			if(coin4Sprite != null)
				coin4Sprite.paint(g);

			if( treeSprite  != null) 
				treeSprite.paint(g);

			if( cloudSprite != null) 
				cloudSprite.paint(g); 

			if(groundSprite1 != null) 
				groundSprite1.paint(g);

			if(groundSprite2 != null)
				groundSprite2.paint(g);

			if(showStartImage)
				g.drawImage(startImage,screenWidth /2, screenHeight /2, Graphics.HCENTER|Graphics.VCENTER);

			// Before the game starts, this fill and the main image cover the whole play field
			// drawn above.
			if( !started ) {

				g.setColor(0x6286C1);
				g.fillRect(0,0, screenWidth, screenHeight);

				g.setColor(0x19E438);

				if( mainImage != null) 
					g.drawImage(mainImage,0,0, 0);

				repaint();
			}

		}
		repaint();
		AdManager.getInstance().drawAd(g, screenHeight - 20);
	}

	/**
	 * Images and sprites are created only when null, so a retry keeps the sprites where they are.
	 * Only the LayerManager is new each time, and the existing ground layer is appended to it
	 * again.
	 */
	private void initGame() {

		if(scoreStore == null){
			scoreStore = new RecordStoreHelper();
		}
		

		layerManager = new LayerManager();

		showStartImage =true;
		scrollX = scrollCount =0;

		// If one image fails to load, the exception is printed and the loading after it in this
		// block is skipped.
		try {

			if(coin1Image == null) coin1Image = Image.createImage("/coin1.png");
			if(retryImage == null) retryImage = Image.createImage("/retry.png");
			if(gameOverImage == null) gameOverImage = Image.createImage("/gameover.png");
			if(scoreBoardImage == null) scoreBoardImage = Image.createImage("/ScoreBoard.png");
			if(coin2Image == null)  coin2Image  = Image.createImage("/coin2.png");
			if(mainImage == null) mainImage = Image.createImage("/Main.png");
			if(startImage == null) startImage = Image.createImage("/startimg.png");
			if(coin3Image == null)	coin3Image = Image.createImage("/coin3.png");
			if(coin4Image == null) coin4Image = Image.createImage("/coin4.png");
			if(birdImage == null) birdImage = Image.createImage("/bird.png");
			if(aboutImage == null) aboutImage  = Image.createImage("/aboutpage.png");
			if(homeImage == null) homeImage = Image.createImage("/home.png");
			if( cloudImage  == null) cloudImage = Image.createImage("/cloud.png");
			if( cloud1Image == null) cloud1Image  = Image.createImage("/cloud1.png");
			if( planeImage  == null) planeImage = Image.createImage("/plane.png");

			if( coin1Sprite == null)  {
				coin1Sprite = new Sprite(coin1Image ,coin1Image.getWidth(), coin1Image.getHeight());
				coin1Sprite.setPosition(100 ,80);
			}if( coin2Sprite == null)  {
				coin2Sprite = new Sprite(coin2Image ,coin2Image.getWidth(), coin2Image.getHeight());
				coin2Sprite.setPosition(30 ,100);
			}if( coin3Sprite == null)  {
				coin3Sprite = new Sprite(coin3Image ,coin3Image.getWidth(), coin3Image.getHeight());
				coin3Sprite.setPosition(150 ,200);
			}if( coin4Sprite == null)  {
				coin4Sprite = new Sprite(coin4Image ,coin4Image.getWidth(), coin4Image.getHeight());
				coin4Sprite.setPosition(220 ,30);
			}if( cloudSprite == null)  {
				cloudSprite = new Sprite(cloudImage ,cloudImage.getWidth(), cloudImage.getHeight());
				cloudSprite.setPosition(200 ,50 );

			}if( cloud1Sprite == null)  {
				cloud1Sprite = new Sprite(cloud1Image ,cloud1Image.getWidth(), cloud1Image.getHeight());
				cloud1Sprite.setPosition(20 ,50 );
			}
			if(planeSprite  == null){
				// The plane sheet is cut into 4 columns by 2 rows, giving 8 frames for nextFrame()
				// to cycle. The bird uses 3 frames in one row.
				planeSprite = new Sprite(planeImage ,planeImage.getWidth()/ 4,planeImage.getHeight()  / 2);
				planeSprite.setPosition(800 ,  50 );
			}

			if(birdSprite == null) {
				birdSprite = new Sprite(birdImage ,birdImage.getWidth()/ 3,birdImage.getHeight());
				birdSprite.setPosition(50 , 15);
			}

			if(darkGrassImage == null) darkGrassImage = Image.createImage("/dark-grass.png");
			if( treeImage == null) treeImage = Image.createImage("/Tree1.png");
			if(groundGrassImage == null) groundGrassImage = Image.createImage("/groundGrass.png");

			if( treeSprite == null) {
				treeSprite = new Sprite(treeImage,
						treeImage. getWidth(),
						treeImage.getHeight());
				// The tree's base sits 5 px above the bottom of the screen.
				treeSprite.setPosition( screenWidth /2 - 90,
						screenHeight - 5 - treeImage.getHeight());
			}if(groundSprite1 == null)  {
				groundSprite1 = new Sprite(groundGrassImage, 
						groundGrassImage.getWidth(),
						groundGrassImage.getHeight());

				// One strip starts at x 0 and the other one screen width to the right, so together
				// they span two screens while they scroll.
				groundSprite1.setPosition(0, screenHeight - groundSprite1.getHeight());
			}if(groundSprite2 == null)  {
				groundSprite2 = new Sprite(groundGrassImage, 
						groundGrassImage.getWidth(),
						groundGrassImage.getHeight());

				groundSprite2.setPosition(screenWidth, screenHeight -groundSprite2.getHeight());
			}
		}catch(Exception e) { e.printStackTrace(); }

		// Exceptions here are swallowed. If the dark-grass image is missing, no ground layer is
		// added and only the sprites are drawn.
		try	{

			initGroundLayer();
			initTreeLayer();

			groundLayer.setPosition( 7, 295);
			groundLayer.setVisible( true );

			layerManager.append(groundLayer);

		}catch( Exception e)	{}

	}

	/**
	 * The ad gets the tap first, and the game then tests fixed pixel regions. The tap that sets
	 * started does not hide the start image, because that test ran earlier; the next tap hides it.
	 */
	protected final void pointerPressed( int x, int y) {
		AdManager.getInstance().handleTap(x, y);
		
		if( started ) {showStartImage = false;}
		if( !started ) {

			if( x > 15 && x < 222 &&
					y > 104 && y < 143) {
				started = true;
			}
			if( x > 15 && x < 222 &&
					y > 212 && y < 245) {
				midlet.exitApp();

			}
		}
		if( gameOver ) {
			// Retry resets the bird and score and calls initGame while started stays true, so play
			// resumes at once. The home region also clears started, which returns to the menu.
			if( x> 43 && x <186 &&
					y > 200 && y < screenHeight ) {
				birdSprite.setPosition( 50, 15);
				birdSprite.setVisible(true);	
				score = 0;
				initGame();
				gameOver = false;
			}
			
			if( x> 100 && x < 150 && 
					y> 59 && y < 97) {
				birdSprite.setPosition(50, 15);
				birdSprite.setVisible(true);
				score = 0;
				gameOver = false;
				started  = false;
				showStartImage=true;
			}
		}

		// Set for every tap, including menu and board taps, so the bird begins rising on the next
		// tick.
		pointerDown =true;
	}

	protected final void pointerReleased( int x, int y) {
		pointerDown =false;
	}


	public final void commandAction( Command c, Displayable d) {
		if( c == backCommand) midlet.exitApp();
	}

	/**
	 * The loop is endless and paces itself with a 25 ms sleep, about 40 ticks a second.
	 */
	public final void run() {
		System.out.println("runnig");
		while( true) {

			if(layerManager != null) {
				scrollX ++;
				// The ground layer starts at x 7 and repeats every 240 px, so the view steps back
				// one tile before it runs past the layer's end.
				if(scrollX == 247) scrollX = 7;
				layerManager.setViewWindow( scrollX, 0, getWidth(), getHeight() );
			}

			if(birdSprite != null)
				birdSprite.nextFrame();

			if( planeSprite != null)
				planeSprite.nextFrame();

			// Speeds are in pixels per tick, so coin4 at 4 px per tick crosses the screen fastest
			// and the ground and tree at 1 px per tick slowest.
			if( started ) {

				treeSprite.move( -1, 0 );
				planeSprite.move(-3, 0);
				cloudSprite.move(-1, 0 );
				cloud1Sprite.move(-1, 0);
				coin1Sprite.move( -1, 0);
				coin2Sprite.move( -2, 0);
				coin3Sprite.move( -3, 0);
				coin4Sprite.move( -4, 0);
				groundSprite1.move(-1, 0);

				// The strips move 1 px per tick from integer starting points, so the exact test at
				// minus the screen width is reached. A strip that gets there jumps to the right edge.
				if(groundSprite1.getX() == -screenWidth) {
					groundSprite1.setPosition(screenWidth,
							screenHeight -groundSprite1.getHeight());

				}groundSprite2.move(-1, 0);

				if(groundSprite2.getX() == -screenWidth) {
					groundSprite2.setPosition(screenWidth,
							screenHeight -groundSprite2.getHeight());

				}int x = Math.abs(random.nextInt() ) % 60;
				int y = Math.abs(random.nextInt()) % 220;

				// A sprite that passes its left threshold is placed to the right at its width plus
				// an offset. For example, the plane wraps at x -300 and lands at frame width plus
				// 100.
				if(planeSprite.getX() <=  - 300) {
					planeSprite.setPosition(planeSprite.getWidth() +  100, x);
				}if(cloudSprite.getX() <=  -100) {
					cloudSprite.setPosition(cloudSprite.getWidth() + 150, x);
				}if( cloud1Sprite.getX() <= -100) {
					cloud1Sprite.setPosition(cloud1Sprite.getWidth() + 220,x );
				}if(treeSprite.getX() <= -150) {
					treeSprite.setPosition(treeSprite.getWidth() + 100,
							screenHeight - 5 - treeImage.getHeight());
				}if(coin1Sprite.getX() <= -50){
					// A respawned coin is made visible again, so it can be collected once more.
					coin1Sprite.setVisible(true);
					coin1Sprite.setPosition(coin1Sprite.getWidth() + 300, y);

				}if(coin2Sprite.getX() <= -100){
					coin2Sprite.setVisible(true);
					coin2Sprite.setPosition(coin2Sprite.getWidth() + 100, y);

				}if(coin3Sprite.getX() <= -200){
					coin3Sprite.setVisible(true);
					coin3Sprite.setPosition(coin3Sprite.getWidth() + 150, y);

				}if(coin4Sprite.getX() <= -150) {
					coin4Sprite.setVisible(true);
					coin4Sprite.setPosition(coin4Sprite.getWidth() + 250, y);

				}if( pointerDown ) {
					if(birdSprite.getY() >  35 )
						birdSprite.setPosition(birdSprite.getX(),
								birdSprite.getY() - 6 );

				}else if( !pointerDown) {
					birdSprite.setPosition(birdSprite.getX(),
							birdSprite.getY() + 6 );

				}
				
				// The loop keeps the value of the last record as highScore and adds a record only
				// when the score beats it, so the last record is the best. For example, with
				// records 12 and 30 and a score of 25, highScore is 30 and nothing is written.
				if( gameOver && scorePending) {
					if(scoreStore != null) {
						scoreStore.openStore("SCOREScore");
						String[] arrRecs  = scoreStore.readRecords();						
						for(int i=0;i<arrRecs.length;i++){
							highScore = Integer.parseInt(arrRecs[i]);
						}
						if(highScore < score) {
							scoreStore.writeRecord(""+score);
						}
					}scorePending = false;
				}
				if( !gameOver ) {
					// Going within 20 px of the bottom, or a pixel-level hit on the tree or the plane,
					// ends the game. Once it has ended, nothing ends it again or scores until the next
					// game.
					if(birdSprite.getY() > screenHeight -20) {
						gameOver = true;
						scorePending = true;
					}if( birdSprite.collidesWith(treeSprite, true) ||
							birdSprite.collidesWith(planeSprite  ,true)) {

						birdSprite.setVisible(false);
						gameOver = true;
						scorePending = true;
					}if(birdSprite.collidesWith(coin1Sprite,true)){
						coin1Sprite.setVisible(false);
						score += 1;

					}else if(birdSprite.collidesWith(coin2Sprite,true)) {
						coin2Sprite.setVisible(false);
						score += 2;

					}else if(birdSprite.collidesWith(coin3Sprite,true)) {
						coin3Sprite.setVisible(false);
						score += 3;

					}else if(birdSprite.collidesWith(coin4Sprite,true)){
						coin4Sprite.setVisible(false);
						score += 4;
					}
				}
			}
			try {

				Thread.sleep(25);
				Thread.yield();

			} catch( InterruptedException ie) { ie.printStackTrace(); }
		}
	}

	/**
	 * The layer has 12 cells of 240 by 26 px, all tile 1, giving a strip 2880 px wide.
	 */
	private void initGroundLayer() {
		if(groundLayer == null )	{
			groundLayer = new TiledLayer( 12, 1, darkGrassImage, 240, 26 );
			int[][] num={
					{1,1,1, 1, 1, 1,
						1, 1, 1, 1, 1, 1}
			};

			/* Fill the cells of the Tiled Layer */
			for( int i = 0; i <= 0; ++i 	)
				for( int j = 0; j < 12; ++j	) 
					groundLayer.setCell(j,	i, num[i][j] );
		}
	}
	/**
	 * The layer has 26 cells of 140 by 191 px. Tile 1 is placed in columns 1, 4, 10, 16 and 22,
	 * and 0 leaves the other cells empty.
	 */
	private void initTreeLayer(){


		if(treeLayer ==null ) {

			treeLayer = new TiledLayer( 26,1,treeImage, 140, 191);  

			int[][] num={
					{0,1,0,0,1,0,0,0,0,0,1,0,
						0,0,0,0,1,0,0,0,0,0,1,0,0,0		
					}
			}; 

			/* Fill the cells of the Tiled Layer */ 
			for( int i = 0; i <= 0; ++i 	)
				for( int j = 0; j < 26; ++j	) 
					treeLayer.setCell(j,	i, num[i][j] );	
		} 
	}
}
