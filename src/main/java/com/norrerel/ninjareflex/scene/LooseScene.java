/*
 * Builds the game-over screen as a menu child scene: a background frame, a white score frame, the
 * score texts and four icon buttons. createScene calls createMenuChildScene before createText
 * because the texts are attached to menuChildScene and positioned from cadreScore, which only
 * exist afterwards. The caller must then call recupereScore to fill in the score, show and credit
 * the gold reward, and send the score on. Button clicks are routed back here through
 * onMenuItemClicked, using the four ID constants.
 */
package com.norrerel.ninjareflex.scene;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.norrerel.ninjareflex.R;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LooseScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private MenuScene menuChildScene;
    private Sprite cadreFond;
    private Text gameOverText;
    private Text scoreTextNumber;
    private Text scoreTextBase;
    private Text bestScoreTextBase;
    private Text bestScoreTextNumber;
    private Sprite cadreScore;
    /**
     * Menu item IDs, passed to each SpriteMenuItem and matched again in the onMenuItemClicked
     * switch; they must stay distinct.
     */
    private final int RETRY = 0;
    private final int MENU = 1;
    private final int RATE = 2;
    private final int STATS = 3;
    private Sound soundMenu;

    //---------------------------------------------
    // METHODES HERITEES
    //---------------------------------------------

    @Override
    public void createScene() {
        setBackgroundEnabled(false);
        createMenuChildScene();
        createText();
        // The sound is cached once here so playSoundMenu does not look it up on every click.
        soundMenu = ressourcesManager.sonMenu;
        ressourcesManager.setAdMobVisibile();
        SceneManager.getSceneManager().createRateScene();
    }

    /**
     * Left empty, so the back key does nothing while this scene is shown.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.LOOSE_SCENE;
    }

    @Override
    public void disposeScene() {
        // The child menu scene is detached and disposed before the scene itself, so its sprites
        // and items are released too.
        menuChildScene.detachSelf();
        menuChildScene.dispose();
        this.detachSelf();
        this.dispose();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    //---------------------------------------------
    // METHODES PRIVEES
    //---------------------------------------------

    private void creerSprite() {
        // Fond
        cadreFond = new Sprite(-5.0f, -5.0f, 1090.0f, 750.0f, ressourcesManager.endLooseTextureCadreFond, vbom);
        menuChildScene.attachChild(cadreFond);

        // Cadre Blanc
        cadreScore = new Sprite(0.0f, 0.0f, 700.0f, 295.0f, ressourcesManager.endLooseTextureCadreScore, vbom);
        // Centres the 700 px frame on x = 540: 540 - 350 = 190.
        final float xCadreBlanc = 540.0f - (cadreScore.getWidth() / 2);
        cadreScore.setPosition(xCadreBlanc, 240.0f);
        menuChildScene.attachChild(cadreScore);
    }

    private void centreTextX(Text text) {
        float largeurText = text.getWidth();
        // Centres about x = 540; for example, a 400 px wide text starts at 540 - 200 = 140.
        float xText = 540.0f - (largeurText / 2);
        text.setX(xText);
    }

    private void createText() {

        // Texte gameOver
        gameOverText = new Text(330, 1290, ressourcesManager.looseFontGameOver, "Game Over !", vbom);
        centreTextX(gameOverText);
        gameOverText.setY(110.0f);
        menuChildScene.attachChild(gameOverText);

        // Texte score
        scoreTextBase = new Text(330, 1290, ressourcesManager.textLooseFont, "SCORE :", vbom);
        scoreTextBase.setPosition(cadreScore.getX() + 130.0f, 280.0f);
        menuChildScene.attachChild(scoreTextBase);

        scoreTextNumber = new Text(330, 1290, ressourcesManager.ScoreLooseFont, "10", vbom);
        scoreTextNumber.setPosition(600.0f, 270.0f);
        menuChildScene.attachChild(scoreTextNumber);

        // Texte bestScore
        bestScoreTextBase = new Text(330, 1290, ressourcesManager.textLooseFont, "BEST :", vbom);
        final float yTextBas = (cadreScore.getY() + cadreScore.getHeight()) - bestScoreTextBase.getHeight() - 25.0f;
        bestScoreTextBase.setPosition(cadreScore.getX() + 135.0f, yTextBas);
        menuChildScene.attachChild(bestScoreTextBase);

        // Shows the best score held at the moment the scene is built.
        bestScoreTextNumber = new Text(330, 1290, ressourcesManager.ScoreLooseFont, ressourcesManager.bestScore + "", vbom);
        bestScoreTextNumber.setPosition(600.0f, yTextBas - 10.0f);
        menuChildScene.attachChild(bestScoreTextNumber);
    }

    /**
     * Needs createScene to have run first, since it writes to scoreTextNumber and attaches new
     * sprites to menuChildScene; each call adds another money icon and text.
     */
    public void recupereScore(int score) {
        scoreTextNumber.setText(score + "");
        ressourcesManager.finDuJeuEnvoieScore(score);
        createSpriteMoney(score);
    }

    private void createSpriteMoney(int score){
        // Sprite Money
        Sprite spriteIconMoney = new Sprite(0, 0, 75, 75, ressourcesManager.endLooseTextureMoney, vbom);
        spriteIconMoney.setPosition(1000, 10);
        menuChildScene.attachChild(spriteIconMoney);

        // Text Gold
        int goldInt = score * 3;
        Text moneyText = new Text(0,0, ressourcesManager.moneyFontLoose, "+ " + goldInt, vbom);
        // Right-aligns the text 15 px left of the icon: the icon spans 1000 to 1075, and the text
        // ends at 1060 - 75 = 985.
        final float xMoneyText = 1060.0f - spriteIconMoney.getWidth() - moneyText.getWidth();
        moneyText.setPosition(xMoneyText, 20);
        menuChildScene.attachChild(moneyText);

        ressourcesManager.envoieMoney(goldInt);
    }

    private void createMenuChildScene() {
        // MenuScene
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);

        // Creation sprite
        creerSprite();

        // Creation des MenuItem + listener
        IMenuItem retryMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RETRY, 150.0f, 150.0f, ressourcesManager.EndLooseTextureRetry, vbom), 1.2f, 1);
        IMenuItem backMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, 150.0f, 150.0f, ressourcesManager.EndLooseTextureMENU, vbom), 1.2f, 1);
        IMenuItem rateMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RATE, 150.0f, 150.0f, ressourcesManager.EndLooseTextureRATE, vbom), 1.2f, 1);
        IMenuItem statsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(STATS, 150.0f, 150.0f, ressourcesManager.EndLooseTextureSTATS, vbom), 1.2f, 1);
        menuChildScene.addMenuItem(retryMenuItem);
        menuChildScene.addMenuItem(backMenuItem);
        menuChildScene.addMenuItem(rateMenuItem);
        menuChildScene.addMenuItem(statsMenuItem);

        // Placement runs after buildAnimations, so the manual positions replace the layout that
        // buildAnimations applies.
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);

        // Placement des Menu Item
        placementIconsMenu(retryMenuItem, backMenuItem, rateMenuItem, statsMenuItem);

        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
        // Keeps the touch events of a gesture going to the area that received the first touch
        // down.
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    private void placementIconsMenu(IMenuItem retry, IMenuItem menu, IMenuItem rateMenuItem, IMenuItem statsMenuItem) {
        final float y = 565.0f;
        final float largeurIcone = retry.getWidth();
        // Quatre icones separees de 50 px, centrees sur 1080 px
        final float marge = ((ConstantNinja.GAME_WIDTH - (largeurIcone * 4)) - 150) / 2;
        // x2, x4 and x6 are icon right edges, and x3, x5 and x7 are the next icon's left edge 50
        // px further on; with marge 165 the icons start at 165, 365, 565 and 765, which leaves 165
        // px on the right.
        final float x2 = largeurIcone + marge;
        final float x3 = x2 + 50;
        final float x4 = x3 + largeurIcone;
        final float x5 = x4 + 50;
        final float x6 = x5 + largeurIcone;
        final float x7 = x6 + 50;

        // The on-screen order, left to right, is menu, stats, rate, retry, which differs from the
        // order the items were added in.
        menu.setPosition(marge, y);
        statsMenuItem.setPosition(x3, y);
        rateMenuItem.setPosition(x5, y);
        retry.setPosition(x7, y);
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case RETRY:
                back();
                // The loose scene is removed here, which ends this screen and returns to the game.
                SceneManager.getSceneManager().removeLooseScene();
                playSoundMenu();
                ressourcesManager.setAdMobInVisibile();
                return true;
            case MENU:
                SceneManager.getSceneManager().createMenuScene();
                // The menu scene is created before the game scene is destroyed.
                SceneManager.getSceneManager().destroyGameScene();
                ressourcesManager.setAdMobInVisibile();
                playSoundMenu();
                return true;
            case RATE:
                playSoundMenu();
                try {
                    // Opens the app's store page through an ACTION_VIEW intent; if the activity
                    // cannot be started the exception is swallowed and the click still counts as
                    // handled.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norrerel.ninjareflex")));
                }catch (Exception e){

                }
                return true;
            case STATS:
                playSoundMenu();
                showLeaderBoard();
                return true;
            default:
                // Returning false for an unmatched ID leaves the click unhandled.
                return false;
        }
    }

    private void playSoundMenu(){
        if(ressourcesManager.playSound)
            soundMenu.play();
    }

    public void showLeaderBoard() {
        try {
            // The work is posted to the activity's UI thread so the leaderboard or sign-in screen
            // is started from that thread.
            ressourcesManager.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the player is not signed in, only the sign-in flow starts; the player has
                    // to tap STATS again afterwards to see the leaderboard.
                    if(ressourcesManager.activity.getGameHelper().isSignedIn())
                        ressourcesManager.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(ressourcesManager.activity.getGameHelper().getApiClient(), activity.getString(R.string.leaderboard_highscore)), 0);
                    else
                        ressourcesManager.activity.getGameHelper().beginUserInitiatedSignIn();
                }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
