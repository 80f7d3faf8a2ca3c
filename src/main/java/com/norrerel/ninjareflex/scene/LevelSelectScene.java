/*
 * Level selection screen laid out as a 3x5 grid of menu items, with two pages of 15 levels each. A
 * level is unlocked when its number is below the finished count plus 2, meaning all finished
 * levels plus the next one, and that next one rotates. Clicking an unlocked level stores its
 * number and moves to the level scene, or to the advice scene for level 9. The arrows toggle the
 * page by throwing away the whole MenuScene and rebuilding it, along with the numbers and check
 * marks laid over the items.
 */
package com.norrerel.ninjareflex.scene;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class LevelSelectScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{

    private Sound soundMenu;
    private Music musiqueMenu;
    private Text textTitre;
    private Text[] lesNumeros;
    private ArrayList<IMenuItem> lesMenuItems;
    private ArrayList<Sprite> lesChecks;

    private MenuScene menuChildScene;
    /**
     * The arrow and back IDs are above the level IDs (1 to 30), so onMenuItemClicked can treat any
     * ID below 32 as a level.
     */
    private final int MENU_DROITE = 32;
    private final int MENU_GAUCHE = 33;
    private final int BACK_MENU = 34;

    private final int PAGE_1 = 0;
    private final int PAGE_2 = 1;

    private float tailleRectangle;

    private int nombreLevelParPage;
    private int currentPage;

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

        boolean onMenuDone = true;

        // Locked level IDs fall through without action but still return true, so the click counts
        // as handled.
        if(pMenuItem.getID() < MENU_DROITE){
            if(pMenuItem.getID() < (ressourcesManager.gestionLevelFinish.nombreLevelFinishTotal + 2)) {
                ressourcesManager.numeroLevel = pMenuItem.getID();
                // Level 9 goes to the advice scene instead of straight into the game; numeroLevel
                // is already set for it.
                if(pMenuItem.getID() == 9){
                    SceneManager.getSceneManager().createAdviceScene();
                }else {
                    SceneManager.getSceneManager().createGameSceneLevel();
                }
                SceneManager.getSceneManager().destroyLevelSelectScene();
                playSoundMenu();
            }
        }else if(pMenuItem.getID() == MENU_DROITE){
            // Both arrows call the same toggle, because there are only two pages.
            changePage();
            playSoundMenu();
        }else if(pMenuItem.getID() == MENU_GAUCHE){
            changePage();
            playSoundMenu();
        }else if(pMenuItem.getID() == BACK_MENU){
            SceneManager.getSceneManager().createMenuScene();
            SceneManager.getSceneManager().destroyLevelSelectScene();
            playSoundMenu();
        }else{
            onMenuDone = false;
        }
        return onMenuDone;
    }

    public void changePage(){
        if(currentPage == PAGE_1){
            currentPage = PAGE_2;
        }else{
            currentPage = PAGE_1;
        }
        // The old menu is disposed and detached before the rebuild, which replaces menuChildScene
        // along with the item list, numbers and checks.
        menuChildScene.dispose();
        detachChild(menuChildScene);
        createMenuChildScene();
    }

    private void playSoundMenu(){
        if(ressourcesManager.playSound){
            soundMenu.play();
        }
    }

    @Override
    public void createScene() {
        // Music and sound are copied before the menu is built, since playSoundMenu and
        // onPause/onResume use these references.
        musiqueMenu = ressourcesManager.musicGame;
        soundMenu = ressourcesManager.sonMenu;
        // Must match the 3x5 placement loop below.
        nombreLevelParPage = 15;
        createText();
        setBackground(new Background(Color.CYAN));
        createMenuChildScene();
        menuChildScene.setOnMenuItemClickListener(this);
        setChildScene(menuChildScene);
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    private float calculXLevel(int i){
        float marge = 150;
        float x, ecart;
        // The 5 columns share the width left after two 150 margins and five squares. For example,
        // if GAME_WIDTH were 1080, the gap would be (1080 − 300 − 675) / 5 = 21, and column 2
        // would start at 7 + 150 + 270 + 42 = 469.
        ecart = (ConstantNinja.GAME_WIDTH - (2 * marge) - (tailleRectangle * 5)) / 5;
        x = 7 + marge + (tailleRectangle * i) + (i * ecart);
        return x;
    }

    private float calculYLevel(int j){
        // Rows start 35 below the title's height and are spaced 170 apart: row 2 is at title
        // height + 375.
        return textTitre.getHeight() + 35 + (j * 170);
    }

    private void createText(){
        textTitre = new Text(0, 0, ressourcesManager.selectLevelFontTitre, " Choose Level", vbom);
        textTitre.setX(540 - textTitre.getWidth() / 2 + 50);
        textTitre.setY(50);
        attachChild(textTitre);
    }

    private void createTextNumero(){
        lesNumeros = new Text[nombreLevelParPage];
        for(int i = 0; i < nombreLevelParPage; i++){
            // Display number for slot i on the current page: on the second page, slot 0 shows 16.
            int num = i+1 + (currentPage * nombreLevelParPage);
            lesNumeros[i] = new Text(0, 0, ressourcesManager.selectLevelFontTitre, ""+num, vbom);
            IMenuItem item = lesMenuItems.get(i);
            // Centers the number on its item; the items must already be positioned by
            // createMenuChildScene.
            lesNumeros[i].setX(item.getX() + ((item.getWidth() / 2) - (lesNumeros[i].getWidth() / 2)));
            lesNumeros[i].setY(item.getY() + ((item.getHeight() / 2) - (lesNumeros[i].getHeight() / 2)));
            menuChildScene.attachChild(lesNumeros[i]);
            lesNumeros[i].setColor(Color.BLACK);
        }
    }

    private void createCheck(){
        lesChecks = new ArrayList<>();
        for(int i = 0; i < nombreLevelParPage; i++) {
            Sprite sprite = new Sprite(0, 0, ressourcesManager.levelSelectCheckTexture, vbom);
            IMenuItem item = lesMenuItems.get(i);
            sprite.setX(item.getX() + 78);
            sprite.setY(item.getY() + 84);
            menuChildScene.attachChild(sprite);
            // The finish check uses the zero-based index page*15 + i, one less than the displayed
            // number, and it hides the check on levels that are not finished.
            if(!ressourcesManager.gestionLevelFinish.testLevelFinish((currentPage * nombreLevelParPage) + i)){
                sprite.setVisible(false);
            }
        }
    }

    private void animationLastLevel(final IMenuItem lastLevel){
        // One full turn every 5 seconds, repeated forever, marks the next level to play.
        RotationModifier rotationModifier = new RotationModifier(5, 0, 360);
        lastLevel.registerEntityModifier(new LoopEntityModifier(rotationModifier));
    }

    private void createMenuChildScene(){
        tailleRectangle = 135;
        menuChildScene = new MenuScene(camera);
        camera.setCenter(600, 400);
        menuChildScene.setPosition(0, 0);

        lesMenuItems = new ArrayList<>();
        // Exactly 15 IDs per page (page*15 + 1 through page*15 + 15) are always created, whether
        // locked or not, so the placement loop below can index all 15 slots.
        for(int i = (currentPage * nombreLevelParPage) + 1; i < ((currentPage * nombreLevelParPage) + nombreLevelParPage + 1); i++){
            // Unlocked levels use the "done" block texture and grow to 1.2 scale on touch; locked
            // ones use the plain texture and do not grow. With 3 finished levels, IDs 1 to 4 are
            // unlocked and 4 rotates.
            if(i < (ressourcesManager.gestionLevelFinish.nombreLevelFinishTotal + 2)) {
                IMenuItem levelMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(i, tailleRectangle, tailleRectangle, ressourcesManager.levelSelectLevelBlockDonetexture, vbom), 1.2f, 1.0f);
                lesMenuItems.add(levelMenuItem);
                if(i == (ressourcesManager.gestionLevelFinish.nombreLevelFinishTotal + 1)){
                    animationLastLevel(levelMenuItem);
                }
            }else{
                IMenuItem levelMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(i, tailleRectangle, tailleRectangle, ressourcesManager.levelSelectLevelBlocktexture, vbom), 1.0f, 1.0f);
                lesMenuItems.add(levelMenuItem);
            }
        }

        IMenuItem flecheDroiteMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_DROITE, ressourcesManager.levelSelectFlecheDroiteTexture, vbom), 1.2f, 1.0f);
        IMenuItem flecheGaucheMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_GAUCHE, ressourcesManager.levelSelectFlecheGaucheTexture, vbom), 1.2f, 1.0f);
        IMenuItem backMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(BACK_MENU, ressourcesManager.levelSelectBackMenuTexture, vbom), 1.2f, 1.0f);

        menuChildScene.addMenuItem(flecheDroiteMenuItem);
        menuChildScene.addMenuItem(flecheGaucheMenuItem);
        menuChildScene.addMenuItem(backMenuItem);

        for(int i = 0; i < lesMenuItems.size(); i++){
            menuChildScene.addMenuItem(lesMenuItems.get(i));
        }

        // Built after all items are added, so every item gets its scale decorator animation.
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);

        for(int j = 0; j < 3; j++) {
            for (int i = 0; i < 5; i++) {
                // Slot index i + j*5 fills the grid row by row; the 5 and 3 here must agree with
                // nombreLevelParPage = 15.
                lesMenuItems.get(i + (j * 5)).setPosition(calculXLevel(i), calculYLevel(j));
            }
        }
        // The arrows sit at the left and right edges, vertically centered on y = 360; back is
        // centered on x = 540 at the bottom edge.
        flecheDroiteMenuItem.setPosition(ConstantNinja.GAME_WIDTH - flecheDroiteMenuItem.getWidth() - 5, 360 - flecheDroiteMenuItem.getHeight() / 2);
        flecheGaucheMenuItem.setPosition(5, 360 - flecheDroiteMenuItem.getHeight() / 2);
        backMenuItem.setY(ConstantNinja.GAME_HEIGHT - backMenuItem.getHeight() - 1);
        backMenuItem.setX(540 - backMenuItem.getWidth() / 2);
        menuChildScene.setOnMenuItemClickListener(this);
        setChildScene(menuChildScene);
        setTouchAreaBindingOnActionDownEnabled(true);
        // Numbers and checks come last because they read the final item positions and attach to
        // the new menuChildScene.
        createTextNumero();
        createCheck();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getSceneManager().createMenuScene();
        SceneManager.getSceneManager().destroyLevelSelectScene();
    }

    @Override
    public void disposeScene() {
        menuChildScene.detachSelf();
        menuChildScene.dispose();
        detachSelf();
        dispose();
    }

    @Override
    public void onPause() {
        if(musiqueMenu != null) {
            musiqueMenu.pause();
        }
    }

    @Override
    public void onResume() {
        if(musiqueMenu != null) {
            musiqueMenu.play();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.LEVEL_SELECT;
    }
}
