/*
 * Runs the character selection screen, where the player cycles through eleven characters, buys
 * locked ones with coins and picks one to play. createScene builds the background, ground, crate,
 * menu items, characters and coin labels in an order that matters: the menu items and coin labels
 * must exist before changePersonnage refreshes them. Each arrow press sends the crate across the
 * screen, schedules the shown character to leave, wraps characterCount and brings the new one
 * down. Buying and taking go through ressourcesManager, which holds the coin total, the purchases
 * and the current character.
 */
package com.norrerel.ninjareflex.scene.selectPlayer;

import com.norrerel.ninjareflex.background.GestionBackgroundGame;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.gameobjects.Sol;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;
import com.norrerel.ninjareflex.utils.PauseableTimerHandler;
import com.norrerel.ninjareflex.utils.PlacementSprite;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class SelectPlayerScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	private GestionBackgroundGame gestionBackground;
	private MenuScene menuChildScene;
	private IMenuItem buyMenuItem;
	private IMenuItem okMenuItem;
	private Sprite spriteCaisse;
	
	private int prixCharacCourant; //prix du personnage couramment selectionné
	private Text textPrix;
	private Sprite spriteCoinsAchat;
	
	private Sprite spriteCoinsBank;
	private Sprite spriteSol;
	private Text textCoinsBank;
	
	private PathModifier.Path pathSortieDroite;
	private PathModifier.Path pathSortieGauche;
	
	private Sound soundMenu;
	
	private Text textSelect;
	
	private SpriteMenuItem spriteBuy;
	private SpriteMenuItem spriteCheck;
	
	private ArrayList<CharacterPlayer> lesCharacters;
	
	/**
	 * These IDs are the values switched on in onMenuItemClicked, so each must stay unique.
	 */
	private final int MENU_DROITE = 0;
	private final int MENU_GAUCHE = 1;
	private final int BACK_MENU = 2;
	private final int TAKE = 3;
	private final int BUY = 4;
	
	/**
	 * One-based number of the shown character, kept in 1..11 by changeCharacterCount and matched
	 * against CharacterPlayer.getNumero().
	 */
	private int characterCount = 1;
	
	@Override
	public void onBackKeyPressed() {
		SceneManager.getSceneManager().destroyPlayerSelectScene();
		SceneManager.getSceneManager().createMenuScene();
	}


	@Override
	public void onResume() {
	}


	@Override
	public void onPause() {
	}
	

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SELECT_PLAYER;
	}


	@Override
	public void disposeScene() {
		// Only the sprites this scene holds are disposed here; the menu is detached before
		// disposal and the scene itself last.
		spriteCaisse.dispose();
		spriteSol.dispose();
		
		for(CharacterPlayer charac : lesCharacters){
			charac.dispose();
		}
		menuChildScene.detachSelf();
	    menuChildScene.dispose();
	    detachSelf();
	    dispose();
	}

	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		// The leaving character is captured before characterCount changes, so the 0.25 s timer
		// still acts on it while the new one descends at once.
		case MENU_DROITE:
			playSoundMenu();
			mouvementCaisse();
			virePersonnage();
			characterCount++;
			changeCharacterCount();
			changePersonnage();
			return true;
		case MENU_GAUCHE:
			playSoundMenu();	
			mouvementCaisse();
			virePersonnage();
			characterCount--;
			changeCharacterCount();
			changePersonnage();
			return true;
		case BACK_MENU:
			playSoundMenu();
			SceneManager.getSceneManager().destroyPlayerSelectScene();
			SceneManager.getSceneManager().createMenuScene();			
			return true;
		case TAKE:
			// TAKE stays touchable while hidden, so a character not owned is never taken.
			if(!spriteCheck.isVisible()) return true;
			playSoundMenu();	
			takePersonnage();
			SceneManager.getSceneManager().destroyPlayerSelectScene();
			SceneManager.getSceneManager().createMenuScene();
			return true;
		case BUY:
			// BUY stays touchable while hidden: it buys only while shown, that is for a character
			// not owned whose price fits in totalCoins (gestionSpriteTakeEtBuy).
			if(!spriteBuy.isVisible()) return true;
			achat();
			replaceTextePrixEtCoins();
			playSoundMenu();
			
			return true;
		default:
			return false;
	}
	}

	
	private void playSoundMenu(){
		if(ressourcesManager.playSound){
			soundMenu.play();
		}
	}

	public void creerBackground() {
    	gestionBackground = new GestionBackgroundGame();
    	setBackground(gestionBackground.creerBackground(vbom));
    	gestionBackground.creerSprites(this, vbom);
    	
		spriteSol = new Sprite(0, ConstantNinja.GAME_HEIGHT,ConstantNinja.GAME_WIDTH,ConstantNinja.HAUTEUR_SOL,Sol.texture, vbom);
		spriteSol.setPosition(0,ConstantNinja.GAME_HEIGHT-spriteSol.getHeight()+50);
		this.attachChild(spriteSol);
    }
	
	@Override
	public void createScene() {
		soundMenu = ressourcesManager.sonMenu;	 
		 
		camera.setChaseEntity(null);
		// Clearing the chase entity stops the camera from following an entity, so the fixed center
		// here holds.
		camera.setCenter(540f, 360f);
		
    	creerBackground();

    	createMenuChildScene();
    	
    	creerSprite();
    	creationSpriteCaisse();
    	createTextetSpriteCoins();
    	
    	characterCount = 1;
    	changePersonnage();
    	
    	replaceTextePrixEtCoins();
	}
	
	private void creationSpriteCaisse(){
		// The start point is off screen; only the y is fixed here, and the crate appears only when
		// a path modifier moves it across.
		spriteCaisse = new Sprite(-200, -200, Platforme.texture, vbom);
		float y = 600 -spriteCaisse.getHeight()+50;
		spriteCaisse.setY(y);
		this.attachChild(spriteCaisse);

		// Two-point paths run from fully off one edge to fully off the other, so the crate crosses
		// the whole screen in 0.6 s either way.
		pathSortieDroite = new PathModifier.Path(2)
        .to(0 - spriteCaisse.getWidth(), spriteCaisse.getY())
        .to(ConstantNinja.GAME_WIDTH + spriteCaisse.getWidth(), spriteCaisse.getY());
		
		pathSortieGauche = new PathModifier.Path(2)
		.to(ConstantNinja.GAME_WIDTH + spriteCaisse.getWidth(), spriteCaisse.getY())
        .to(0 - spriteCaisse.getWidth(), spriteCaisse.getY());
	}
	
	/**
	 * Wraps in both directions: 12 becomes 1 and 0 becomes 11, matching the eleven characters
	 * built in creerSprite.
	 */
	private void changeCharacterCount(){
    	if(characterCount > 11) characterCount = 1;
    	if(characterCount < 1) characterCount = 11;
	}
	
	private void mouvementCaisse(){
		// nextInt(2) gives 0 or 1 with equal odds, picking the crate's direction at random on each
		// arrow press.
		int i= new Random().nextInt(2);
		if(i == 0){
			spriteCaisse.registerEntityModifier(new PathModifier(0.6f,pathSortieDroite));
		}
		else{
			spriteCaisse.registerEntityModifier(new PathModifier(0.6f,pathSortieGauche));
		}
	}
	
	/**
	 * Delays the leaving animation by 0.25 s; the handler unregisters itself after firing so it
	 * runs once.
	 */
	private void timerDegage(final CharacterPlayer character){
		PauseableTimerHandler timerDepart = new PauseableTimerHandler(0.25f, false, 
        		new ITimerCallback() {
        	@Override
        	public void onTimePassed(final TimerHandler pTimerHandler) {
        		character.degage();
        		engine.unregisterUpdateHandler(pTimerHandler);
        	}
		});
    	engine.registerUpdateHandler(timerDepart);
	}
	
	/**
	 * gestionSpriteTakeEtBuy must run before replaceTextePrixEtCoins because it sets
	 * prixCharacCourant, which the price label then shows.
	 */
	public void changePersonnage(){
		for(CharacterPlayer character : lesCharacters){
			if(character.getNumero() == characterCount) character.descente();
		}
		gestionSpriteTakeEtBuy();
		replaceTextePrixEtCoins();
	}
	
	private void virePersonnage(){
		for(CharacterPlayer character : lesCharacters){
			if(character.getNumero() == characterCount) timerDegage(character);
		}
	}
	
    private void creerSprite(){
    	// Purchase flags start at character 2: index i-2 maps character 2 to index 0, so the array
    	// needs at least ten entries.
    	boolean[] lesAchats = ressourcesManager.recuperPersoAcheté();
    	
    	lesCharacters = new ArrayList<CharacterPlayer>();
    	for(int i=1;i<12;i++){
    		// Character 1 is always owned whatever the saved purchases say.
    		if(i == 1){
    			CharacterPlayer charact = new CharacterPlayer(i, true, this, PlayerSelectAssets.playerCharacter.normal, vbom);
    			lesCharacters.add(charact);
    		}else{
    			CharacterPlayer charact = new CharacterPlayer(i,lesAchats[i-2] , this, PlayerSelectAssets.playerCharacter.normal, vbom);
    			lesCharacters.add(charact);
    		}
    	}
    }
    
    private void creationSpriteBuyEtCheck(){
		// Kept as fields, not only wrapped in decorators, so their visibility and position can be
		// read and switched later.
		spriteBuy = new SpriteMenuItem(BUY, 150, 150, PlayerSelectAssets.textureBuy, vbom);
		spriteCheck = new SpriteMenuItem(TAKE, 150, 150, PlayerSelectAssets.textureTake, vbom);
    }
    
	private void createMenuChildScene(){
		 
		creationSpriteBuyEtCheck();
		
		menuChildScene = new MenuScene(camera);
		
		// The camera is recentered before the menu is placed at the origin so the menu coordinates
		// line up with the screen.
		PlacementSprite.replaceCameraCentre(camera);
		menuChildScene.setPosition(0,0);
		 
		 IMenuItem droiteMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_DROITE, PlayerSelectAssets.textureDroite, vbom),1.2f,1);
		 IMenuItem gaucheMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_GAUCHE, PlayerSelectAssets.textureGauche, vbom),1.2f, 1);
		 IMenuItem backMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(BACK_MENU, PlayerSelectAssets.textureBackMenu, vbom),1.2f, 1);
		 buyMenuItem = new ScaleMenuItemDecorator(spriteBuy,1.2f, 1);
		 okMenuItem = new ScaleMenuItemDecorator(spriteCheck,1.2f, 1);
	    
	    menuChildScene.addMenuItem(droiteMenuItem);
	    menuChildScene.addMenuItem(gaucheMenuItem);
	    menuChildScene.addMenuItem(backMenuItem);
	    menuChildScene.addMenuItem(okMenuItem);
	    menuChildScene.addMenuItem(buyMenuItem);
	     
	    // Positions are set after buildAnimations, which applies the menu's own layout, so the
	    // coordinates below are the ones kept.
	    menuChildScene.buildAnimations();
	     
	    menuChildScene.setBackgroundEnabled(false);

	    droiteMenuItem.setPosition(ConstantNinja.GAME_WIDTH - droiteMenuItem.getWidth()-5, 360-droiteMenuItem.getHeight()/2);
	     okMenuItem.setPosition(190, 510);
	     buyMenuItem.setPosition(890 - spriteBuy.getWidth(), 510);
	    gaucheMenuItem.setPosition(5, 360-gaucheMenuItem.getHeight()/2);
	    backMenuItem.setPosition(540-backMenuItem.getWidth()/2, 20);

	     
	    menuChildScene.setOnMenuItemClickListener(this);
	     
	    setChildScene(menuChildScene);
	    // Touches stay bound to the area pressed on action down, so a drag still ends on the same
	    // item.
	    setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	/**
	 * Deducts the price, saves the new total, records the purchase, then marks the listed
	 * character owned so the refresh below swaps Buy for Take. Example: 500 coins and a price of
	 * 200 leave 300 saved.
	 */
	private void achat(){
		ressourcesManager.totalCoins -= prixCharacCourant;
		ressourcesManager.enregistreCoins();
		ressourcesManager.personnageAcheté(characterCount);
		
		for(CharacterPlayer charac : lesCharacters){
			if(charac.getNumero() == characterCount) charac.setPossedé(true);
		}
		gestionSpriteTakeEtBuy();
	}
	
	public void takePersonnage(){
		ressourcesManager.personnageCourant = characterCount;
		ressourcesManager.enregistrePersoCourant();
	}
	
	/**
	 * Only the entry whose number matches characterCount changes anything; it sets the price and
	 * which of Take, Buy and the price labels show. Example: price 300 with 250 coins shows the
	 * price and coin but hides Buy; with 300 coins Buy shows, since equality is allowed.
	 */
	private void gestionSpriteTakeEtBuy(){
		
		for(CharacterPlayer charac : lesCharacters){
			if(charac.getNumero() == characterCount){
				prixCharacCourant = charac.getPrix();
				if(charac.isPossedé()){
					spriteBuy.setVisible(false);
					spriteCheck.setVisible(true);
					
					spriteCoinsAchat.setVisible(false);
					textPrix.setVisible(false);
				}else{
					spriteCheck.setVisible(false);
					
					spriteCoinsAchat.setVisible(true);
					textPrix.setVisible(true);
					
					if(prixCharacCourant > ressourcesManager.totalCoins ){
						spriteBuy.setVisible(false);
					}else{
						spriteBuy.setVisible(true);
					}
				}
			}
		}	
	}
	
	private void createTextetSpriteCoins(){
		textSelect = new Text(0, 0, ressourcesManager.fontSelectPlayer ,"Select Player :", vbom);
		textSelect.setX(540-textSelect.getWidth()/2);
		textSelect.setY(150);
		this.attachChild(textSelect);
		
		// The texts get real content and positions later in replaceTextePrixEtCoins; these values
		// only create them.
		textCoinsBank = new Text(0, 0, ressourcesManager.fontSelectPlayerCoins ,""+ressourcesManager.totalCoins, vbom);
		this.attachChild(textCoinsBank);
		
		textPrix = new Text(0, 200, ressourcesManager.fontSelectPlayerCoins ,"6544644132"+prixCharacCourant, vbom);
		this.attachChild(textPrix);
		
		
		// Both coin icons are forced to 75x75 whatever the texture size.
		spriteCoinsBank = new Sprite(0, 0, 75, 75, PlayerSelectAssets.textureCoins, vbom);
		spriteCoinsAchat = new Sprite(0, 0, 75, 75, PlayerSelectAssets.textureCoins, vbom);
		
		this.attachChild(spriteCoinsAchat);
		this.attachChild(spriteCoinsBank);
		
		replaceTextePrixEtCoins();
	}
	
	public void replaceTextePrixEtCoins(){
		float y = 20;
		// With the 75-wide bank coin, the bank text starts 142 px left of the right edge, while
		// the coin itself sits at a fixed x of 1000.
		float x = ConstantNinja.GAME_WIDTH - spriteCoinsBank.getWidth() -7 - 60;
		textCoinsBank.setPosition(x, y);
		
		x = 1000;
		y = 10;
		spriteCoinsBank.setPosition(x, y);
		
		textCoinsBank.setText(ressourcesManager.totalCoins+"");
		
		// Both coin labels are placed relative to the Buy item, so it must already be positioned;
		// the price text is set first, so the coin follows this price's width.
		textPrix.setText(prixCharacCourant+"");
		textPrix.setPosition(spriteBuy.getX()+5, spriteBuy.getY()-70);
		// The purchase coin lands 38 px plus the price text width to the right of the Buy item, so
		// a longer price pushes the coin further right.
		spriteCoinsAchat.setPosition(spriteBuy.getX()+8+textPrix.getWidth()+5 + 25, spriteBuy.getY()-75);
	}
}
