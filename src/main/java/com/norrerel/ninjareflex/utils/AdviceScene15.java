/*
 * Shows an advice screen on a cyan background, with three pictures and two separators between
 * them, a centered title line and one OK button. Pressing the button opens the game level and
 * tears this screen down, while the back key returns to level selection. The button sits in a
 * transparent child menu scene so the pictures stay visible. Game music pauses and resumes with
 * the activity.
 */
package com.norrerel.ninjareflex.utils;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.BaseScene;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class AdviceScene15 extends BaseScene implements MenuScene.IOnMenuItemClickListener {
    private final int                   PLAY          = 0;
    private Text                        text;
    private MenuScene                   menuChildScene;
    private Sprite                      sprite1,sprite2,sprite3,separateur1,separateur2;


    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

        switch (pMenuItem.getID()) {

            // The next scene is created before this one is destroyed, and the menu sound plays
            // only when sound is enabled; returning true marks the click as handled.
            case PLAY:           SceneManager.getSceneManager().createGameSceneLevel();
                                 SceneManager.getSceneManager().destroyAdviceScene();
                                 if (ressourcesManager.playSound) ressourcesManager.sonMenu.play();
                                 return true;

            default:             return false;
        }
    }


    @Override
    public void createScene() {

        // Recentres the camera at (540, 360) so the fixed coordinates below land on screen.
        PlacementSprite.replaceCameraCentre(camera);
        setBackground(new Background(Color.CYAN));

        sprite1 = new Sprite(10,200,ressourcesManager.adviceSprite_1,vbom);
        attachChild(sprite1);
        sprite2 = new Sprite(457,206,ressourcesManager.adviceSprite_2,vbom);
        attachChild(sprite2);
        sprite3 = new Sprite(879,208,ressourcesManager.adviceSprite_3,vbom);
        attachChild(sprite3);

        text = new Text(0, 30, ressourcesManager.adviceFont, "New : Double Jump ", vbom);
        // With GAME_WIDTH 1080 and a text 400 wide, x becomes 540 - 200 = 340.
        text.setX(ConstantNinja.GAME_WIDTH / 2 - text.getWidth()/ 2 );
        attachChild(text);

        createMenuChildScene();

    }


    private void createMenuChildScene() {

        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);

        // The decorator scales the button to 1.2 while pressed and back to 1 when released.
        IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(PLAY,ressourcesManager.adviceSprite_oki,vbom),1.2f,1);
        menuChildScene.addMenuItem(playMenuItem);

        // buildAnimations lays the items out itself, so the explicit position below must come
        // after it or it would be overwritten.
        menuChildScene.buildAnimations();
        // With its background disabled, the child scene stays transparent over the pictures.
        menuChildScene.setBackgroundEnabled(false);

        // Centered on x; y is GAME_HEIGHT minus the button height minus 2, so a 100 tall button
        // gets y = 720 - 100 - 2 = 618.
        playMenuItem.setPosition(ConstantNinja.GAME_WIDTH / 2 - playMenuItem.getWidth() / 2, ConstantNinja.GAME_HEIGHT - playMenuItem.getHeight() - 2 );

        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
        // Keeps sending move and up events to the button that received the down event.
        setTouchAreaBindingOnActionDownEnabled(true);

        // Must run after createScene has built sprite1 and sprite2, because the separators are
        // placed from their positions.
        creationSpriteSeparateur();

    }


    private void creationSpriteSeparateur() {
        // Both separators take y from sprite1 (200 + 15 = 215); x is 10 + 420 = 430 and 457 + 390
        // = 847.
        separateur1 = new Sprite(sprite1.getX() + 420,sprite1.getY() + 15 ,ressourcesManager.adviceSprite_separateur,vbom);
        separateur2 = new Sprite(sprite2.getX() + 390,sprite1.getY() + 15 ,ressourcesManager.adviceSprite_separateur,vbom);
        attachChild(separateur1);
        attachChild(separateur2);
    }



    @Override
    public void onBackKeyPressed() {

        SceneManager.getSceneManager().createLevelSelectScene();
        SceneManager.getSceneManager().destroyAdviceScene();

    }


    @Override
    public void disposeScene() {

        sprite1.detachSelf();
        sprite1.dispose();

        sprite2.detachSelf();
        sprite2.dispose();

        sprite3.detachSelf();
        sprite3.dispose();

        this.detachSelf();
        this.dispose();

    }

    @Override
    public void onPause() {

        // Music may not be loaded, so each call checks for null first.
        if (ressourcesManager.musicGame != null) ressourcesManager.musicGame.pause();

    }

    @Override
    public void onResume() {

        if (ressourcesManager.musicGame != null) ressourcesManager.musicGame.play();

    }

    @Override
    public SceneManager.SceneType getSceneType() {

        return SceneManager.SceneType.ADVICE_SCENE;

    }


}
