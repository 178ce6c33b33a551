/*
 * Builds the main menu's button layout and wires every button's behaviour. The constructor calls
 * setUpButtons, which creates the actors, attaches their listeners through setUpButtonListeners,
 * and adds one table to the screen's stage. Mode buttons set the static game mode and grid size on
 * WordSearch, then switch to a loading screen. The Normal and Stats buttons instead open dialogs
 * built on every click, and the screen's isDialogOpened flag marks when one is showing. Category
 * and grid choices are kept in SettingsManager preferences, so the options dialog reopens with the
 * last choice.
 */
package com.selleren.screen.helpers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.selleren.WordSearch;
import com.selleren.assets.Assets;
import com.selleren.managers.CategoryManager;
import com.selleren.managers.EffectManager;
import com.selleren.screens.GameLoadingScreen;
import com.selleren.screens.MainMenuScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.scene2d.ui.ButtonToggle;
import com.moribitotech.mtx.scene2d.ui.MenuCreator;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

/**
 * Every actor is built and staged from the constructor, so the screen's stage and game must
 * already be available when this helper is created.
 */
public class MainMenuButtonsHelper {

    private MainMenuScreen mainMenuScreen;

    private ButtonLight btnNormal;

    private ButtonLight btnTimeAttack;

    private ButtonLight btnScramble;

    private ButtonLight btnPrivacyPolicy;

    private ButtonToggle btnSound;

    private ButtonLight btnLeaderboard;

    private ButtonLight btnStats;

    private ButtonLight btnAchievement;

    private EmptyActorLight logo;

    /**
     * Each holds the most recently opened dialog of its kind. Both stay null until their button is
     * first clicked, and each click replaces the reference with a new instance. dismissDialog
     * reads them.
     */
    Dialog dialogNormal;
    Dialog dialogStat;

    /**
     * Created once and attached to each new select box, so every options dialog shares the same
     * two change handlers.
     */
    private CategorySelectionListener categorySelectionListener;
    private LevelSelectionListener levelSelectionListener;

    /**
     * The screen must be stored before setUpButtons runs, because setUpButtons adds the finished
     * table to this screen's stage.
     */
    public MainMenuButtonsHelper(MainMenuScreen mainMenuScreen){
        this.mainMenuScreen=mainMenuScreen;
        categorySelectionListener=new CategorySelectionListener();
        levelSelectionListener = new LevelSelectionListener();
        setUpButtons();
    }



    /**
     * Each call builds a fresh set of buttons and a fresh table and adds that table to the stage,
     * so a second call leaves two menus on the stage.
     */
    public void setUpButtons(){


        final Table tableButtons = new Table();

        btnNormal = new ButtonLight(212, 68, Assets.img_btn_normal, true);
        btnTimeAttack=new ButtonLight(212, 68, Assets.img_btn_time_attack, true);
        btnScramble=new ButtonLight(212, 68, Assets.img_btn_scramble, true);

        btnPrivacyPolicy = new ButtonLight(120, 31, Assets.img_privacy_policy, true);
        // The sound toggle is made by MenuCreator rather than as a ButtonLight, so it gets no size
        // arguments here; its size comes from the table cell below.
        btnSound = MenuCreator.createCustomToggleButton(Assets.font_arial_narrow,Assets.img_toggle_on, Assets.img_toggle_off,false);
        // Starts the toggle in the state the stored sound setting says, so it matches what the
        // player last chose.
        if (!SettingsManager.isSoundOn()) {
            btnSound.setToggleActive(false);
        }else{
            btnSound.setToggleActive(true);
        }

        // The toggle reacts on touch release. Sound and music preferences always change together,
        // and background music is started looping or paused to match.
        btnSound.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                // Reads the state before it is flipped. An inactive toggle means sound is
                // currently off, so this tap turns everything on.
                if (!btnSound.isToggleActive()) {
                    SettingsManager.setSound(true);
                    SettingsManager.setMusic(true);
                    Assets.bg_sound.play();
                    Assets.bg_sound.setLooping(true);
                } else {
                    SettingsManager.setSound(false);
                    SettingsManager.setMusic(false);
                    Assets.bg_sound.pause();
                }
                // Flipped last, so the check above always sees the state from before this tap.
                btnSound.setToggleSwitch();
            }
        });

        btnLeaderboard = new ButtonLight(69, 64, Assets.img_leaderboard, true);
        btnStats=new ButtonLight(69,64,Assets.img_btn_stats,true);
        btnAchievement = new ButtonLight(69, 64, Assets.img_star, true);

        // Puts the pivot at each button's centre, so any scale or rotation applied to it pivots
        // around its middle.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnNormal,btnLeaderboard,btnStats, btnAchievement,btnTimeAttack,btnScramble,btnPrivacyPolicy);

        // Must come after the buttons are built, because it calls addListener on each button
        // field.
        setUpButtonListeners();

        // The logo is made non-touchable so it does not receive touches.
        logo = new EmptyActorLight(300, 220f, true);

        logo.setTouchable(Touchable.disabled);
        logo.setTextureRegion(Assets.img_logo, true);
        // The logo spans two columns. Its padding scales with the world size ratio; at a ratio of
        // 0.75 that gives 135 above and 37.5 below.
        tableButtons.add(logo).padTop(180 * AppSettings.getWorldSizeRatio()).padBottom(50 * AppSettings.getWorldSizeRatio()).colspan(2);
        tableButtons.row();

        UtilsOrigin.setActorOrigin(logo, UtilsOrigin.Origin.TOP_CENTER);

        // Cell sizes override the sizes passed to the constructors. At a world size ratio of 0.5,
        // each mode button sits in a 106 by 32 cell with 2.5 padding. Each row() call puts the
        // next button on a new line.
        tableButtons.add(btnNormal).size(212 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center).row();
        tableButtons.add(btnTimeAttack).size(212 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center).row();
        tableButtons.add(btnScramble).size(212 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center).row();

        // A nested table places the four small buttons side by side on one row. The outer table
        // then holds that whole row as a single cell.
        Table smallTableButtons=new Table();
        smallTableButtons.add(btnLeaderboard).size(64 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center);
        smallTableButtons.add(btnAchievement).size(64 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center);
        smallTableButtons.add(btnStats).size(64 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center);
        smallTableButtons.add(btnSound).size(64 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.center).row();
        tableButtons.add(smallTableButtons).padTop(40 * AppSettings.getWorldSizeRatio()).align(Align.center).row();

        // The extra top padding pushes the privacy link well below the icon row.
        tableButtons.add(btnPrivacyPolicy).padTop(90 * AppSettings.getWorldSizeRatio()).align(Align.center).row();

       // The table is placed at a fixed design point, 240 by 460, scaled by the world position
       // ratios rather than the size ratio.
       tableButtons.setPosition(240 * AppSettings.getWorldPositionXRatio(), 460  * AppSettings.getWorldPositionYRatio());
        mainMenuScreen.getStage().addActor(tableButtons);



    }


    private void setUpButtonListeners() {

        // Normal mode does not start a game directly. It opens an options dialog, and the game
        // starts only from that dialog's PLAY result.
        btnNormal.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The visual effect runs first. Calling super afterwards keeps ClickListener
                // tracking the press, and clicked depends on that tracking.
                EffectManager.runGeneralButtonEffect(btnNormal);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                // Marks a dialog as open on the screen. The dialog's result handler clears this
                // flag again.
                mainMenuScreen.isDialogOpened=true;

                //Select Box Category
                SelectBox.SelectBoxStyle boxStyle = new SelectBox.SelectBoxStyle();
                boxStyle.fontColor= Color.DARK_GRAY;
                boxStyle.background = Assets.skin.getDrawable("list-theme");
                boxStyle.font=Assets.font_arial_narrow;
                // The scale is set on the data of the shared Assets font. Every user of that font
                // changes with it, including the level select box below, which uses the same font
                // with no scale of its own.
                boxStyle.font.getData().setScale(0.6f * AppSettings.getWorldSizeRatio());
                ScrollPane.ScrollPaneStyle scrollStyle=new ScrollPane.ScrollPaneStyle();
                scrollStyle.background = Assets.skin.getDrawable("bg");
                boxStyle.scrollStyle=scrollStyle;
                List.ListStyle listStyle = new List.ListStyle();
                listStyle.selection = Assets.skin.getDrawable("bttn-bg");
                listStyle.font = Assets.font_arial_narrow;
                listStyle.font.getData().setScale(0.6f * AppSettings.getWorldSizeRatio());
                listStyle.fontColorUnselected = Color.DARK_GRAY;
                boxStyle.listStyle = listStyle;

                // The last saved category index, defaulting to 0 on first launch.
                int categoryIndex=SettingsManager.getIntegerPrefValue("category",0);

                final SelectBox<String> categorySelectBox = new SelectBox<>(boxStyle);
                categorySelectBox.setItems(CategoryManager.getStringCategories());
                // The listener is attached only after the stored index is restored, so restoring
                // it does not run the category handler.
                categorySelectBox.setSelectedIndex(categoryIndex);
                categorySelectBox.addListener(categorySelectionListener);
                // Caps the drop-down at 15 visible rows; longer category lists scroll.
                categorySelectBox.setMaxListCount(15);


                //Select Box Level
                SelectBox.SelectBoxStyle levelBoxStyle = new SelectBox.SelectBoxStyle();
                levelBoxStyle.fontColor= Color.DARK_GRAY;
                levelBoxStyle.background = Assets.skin.getDrawable("list-theme");
                levelBoxStyle.font=Assets.font_arial_narrow;
                ScrollPane.ScrollPaneStyle levelScrollStyle=new ScrollPane.ScrollPaneStyle();
                levelScrollStyle.background = Assets.skin.getDrawable("bg");
                levelBoxStyle.scrollStyle=levelScrollStyle;
                List.ListStyle levelListStyle = new List.ListStyle();
                levelListStyle.selection = Assets.skin.getDrawable("bttn-bg");
                levelListStyle.font = Assets.font_arial_narrow;
                levelListStyle.fontColorUnselected = Color.DARK_GRAY;
                levelBoxStyle.listStyle=levelListStyle;
                final SelectBox<String> levelSelectBox=new SelectBox<>(levelBoxStyle);
                // The item order defines the index mapping used below: 0 is 6 x 6, 1 is 8 x 8 and
                // 2 is 10 x 10.
                levelSelectBox.setItems(" 6 x 6"," 8 x 8"," 10 x 10");
                // The stored grid index defaults to 2, so a first-time player sees 10 x 10
                // selected.
                levelSelectBox.setSelectedIndex(SettingsManager.getIntegerPrefValue("grid",2));
                levelSelectBox.addListener(levelSelectionListener);

                // A new dialog is built on every click. It closes over the two local select boxes,
                // so its result reads exactly the boxes it shows.
                dialogNormal = new Dialog("", Assets.skin, "dialog"){
                    @Override
                    public float getPrefWidth() {
                        // The preferred size uses the position ratios, while the contents below
                        // scale by the size ratio. On a screen where the two ratios differ, the
                        // box and its contents scale differently.
                        return 320 * AppSettings.getWorldPositionXRatio();
                    }

                    @Override
                    public float getPrefHeight() {
                        return 270 * AppSettings.getWorldPositionYRatio();
                    }

                    @Override
                    protected void result(Object object) {
                        mainMenuScreen.isDialogOpened=false;
                        // The object is the Boolean given to button or key below. The flag is
                        // cleared for either value, but only true goes on to start a game.
                        if (!(Boolean) object) return;

                        //Category
                        int selectedIndex =categorySelectBox.getSelectedIndex();
                        // The category is saved again here, so a choice made in the box is stored
                        // even if its change handler never ran.
                        SettingsManager.setIntegerPrefValue("category",selectedIndex);

                        //Grid
                        selectedIndex = levelSelectBox.getSelectedIndex();
                        // The size is derived again from the visible selection. This covers the
                        // case where the player never touched the grid box, so the level handler
                        // never set WordSearch.SIZE. Any index other than 0 or 1 falls through to
                        // TEN.
                        if(selectedIndex==0) WordSearch.SIZE=WordSearch.GRID_SIZE.SIX;
                        else if(selectedIndex==1) WordSearch.SIZE= WordSearch.GRID_SIZE.EIGHT;
                        else WordSearch.SIZE= WordSearch.GRID_SIZE.TEN;


                        // Forces normal mode, because Time Attack or Scramble may have set MODE
                        // earlier.
                        WordSearch.MODE= WordSearch.GAME_MODE.NORMAL;
                        mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                        GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                        // The menu fades out over 0.5 seconds and the loading screen fades in over
                        // 0.5 seconds.
                        mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), loadingScreen, Actions.fadeIn(0.5f), true);

                    }


                };

                // The two calls set width and height on the same defaults object, so both apply to
                // the PLAY button.
                dialogNormal.getButtonTable().defaults().width(85 * AppSettings.getWorldPositionXRatio());
                dialogNormal.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());
                Label.LabelStyle titleStyle=new Label.LabelStyle();
                titleStyle.font=Assets.font;
                titleStyle.background = new Image(Assets.img_cat_bg).getDrawable();
                titleStyle.fontColor=Color.BLACK;
                // This mutates the shared Assets font, so anything else drawn with it also takes
                // the 0.4 times ratio scale.
                titleStyle.font.getData().setScale(0.4f * AppSettings.getWorldSizeRatio());
                Label titleLabel = new Label("OPTIONS", titleStyle);
                titleLabel.setWrap(true);
                titleLabel.setAlignment(Align.center);

                Label categoryLabel= new Label("Category:", Assets.skin);
                categoryLabel.setWrap(true);
                // Labels are only ever shrunk. At ratios of 1 or more they keep the skin's font
                // size.
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    categoryLabel.setFontScale(AppSettings.getWorldSizeRatio());
                }
                categoryLabel.setAlignment(Align.center);
                Label labelLevel= new Label("Grid Size:", Assets.skin);
                labelLevel.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    labelLevel.setFontScale(AppSettings.getWorldSizeRatio());
                }
                labelLevel.setAlignment(Align.center);

                dialogNormal.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
                dialogNormal.getContentTable().add(titleLabel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(categoryLabel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(categorySelectBox).width(200 * AppSettings.getWorldSizeRatio()).height(40 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(labelLevel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(levelSelectBox).width(120 * AppSettings.getWorldSizeRatio()).height(40 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());



                // The PLAY label is scaled with the same rule as the labels above.
                TextButton dbutton = new TextButton("PLAY", Assets.skin);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                }
                // Clicking PLAY passes true to result.
                dialogNormal.button(dbutton, true);
                // ENTER acts like PLAY, and F1 closes the dialog with false, so it only clears the
                // open flag.
                dialogNormal.key(Input.Keys.ENTER, true).key(Input.Keys.F1, false);
                // The dialog is laid out before show, so it is centred using its final preferred
                // size.
                dialogNormal.invalidateHierarchy();
                dialogNormal.invalidate();
                dialogNormal.layout();
                dialogNormal.show(mainMenuScreen.getStage());

                // The analytics event is sent only on Android, through the game's action resolver.
                // This needs getGame() to return a WordSearch instance.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Normal", null);
                }

            }
        });

        // Time Attack skips the options dialog and always uses the 10 x 10 grid, whatever grid
        // choice is saved.
        btnTimeAttack.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnTimeAttack);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // MODE and SIZE must be set before the loading screen is created, since they are
                // static values the next screen can read.
                WordSearch.MODE= WordSearch.GAME_MODE.TIME_ATTACK;
                WordSearch.SIZE= WordSearch.GRID_SIZE.TEN;
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), loadingScreen, Actions.fadeIn(0.5f), true);
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Time Attack", null);
                }

            }
        });

        // Scramble behaves like Time Attack but sets the SCRAMBLE mode, again with a fixed 10 x 10
        // grid.
        btnScramble.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnScramble);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                WordSearch.MODE= WordSearch.GAME_MODE.SCRAMBLE;
                WordSearch.SIZE= WordSearch.GRID_SIZE.TEN;
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), loadingScreen, Actions.fadeIn(0.5f), true);
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Scramble", null);
                }

            }
        });

        // On Android the click opens the leaderboard through the action resolver. On other
        // platforms the click only plays the sound.
        btnLeaderboard.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnLeaderboard);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().getLeaderboardGPGS();

            }
        });
        // Works like the leaderboard button but asks the action resolver for achievements, again
        // only on Android.
        btnAchievement.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnAchievement);
                return super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().getAchievementsGPGS();


            }
        });
        // Opens a read-only statistics dialog built from three stored preferences. Like the
        // options dialog, it is rebuilt on every click.
        btnStats.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnStats);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                mainMenuScreen.isDialogOpened=true;

                // These placeholders show when no best time has been stored.
                String best="-- : -- : --";
                try {
                    String old=SettingsManager.getStringPrefValue("besttime",null);
                    // The stored values are Base64-encoded strings. A null preference is skipped,
                    // and any RuntimeException during the read or decode leaves the default in
                    // place.
                    if (old!=null) best = Base64Coder.decodeString(old);
                }catch (RuntimeException e){}
                String wordFound="0";
                try {
                    // No null check is made here. If the stored value is missing, the decode
                    // fails, the exception is caught and the count stays "0".
                    wordFound =  Base64Coder.decodeString(SettingsManager.getStringPrefValue("wordfound",null));
                }catch (RuntimeException e){}
                String total="-- : -- : --";
                try {
                    String old=SettingsManager.getStringPrefValue("totaltime",null);
                    if (old!=null) total =  Base64Coder.decodeString(old);
                }catch (RuntimeException e){}
                // Each label text is the caption followed by the decoded value, for example "Word
                // Found: 12" when 12 was stored.
                String[] stats=new String[]{"Best Time: "+best,"Total Time: "+total,"Word Found: "+wordFound};


                // Unlike the options dialog, both results simply close the dialog, after a click
                // sound and clearing the open flag.
                dialogStat = new Dialog("", Assets.skin, "dialog"){
                    @Override
                    public float getPrefWidth() {
                        return 320 * AppSettings.getWorldPositionXRatio();
                    }

                    @Override
                    public float getPrefHeight() {
                        return 260 * AppSettings.getWorldPositionYRatio();
                    }

                    @Override
                    protected void result(Object object) {
                        mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                        mainMenuScreen.isDialogOpened=false;

                    }


                };
                // The OK button gets a default cell of 60 by 40, scaled by the position ratios.
                dialogStat.getButtonTable().defaults().width(60 * AppSettings.getWorldPositionXRatio());
                dialogStat.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());
                // Each label wraps inside its 300 times ratio cell and shrinks like the option
                // labels when the ratio is below 1.
                Label label1 = new Label(stats[0], Assets.skin);
                label1.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    label1.setFontScale(AppSettings.getWorldSizeRatio());
                }
                label1.setAlignment(Align.center);
                Label label2= new Label(stats[1], Assets.skin);
                label2.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    label2.setFontScale(AppSettings.getWorldSizeRatio());
                }
                label2.setAlignment(Align.center);

                Label label3= new Label(stats[2], Assets.skin);
                label3.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    label3.setFontScale(AppSettings.getWorldSizeRatio());
                }
                label3.setAlignment(Align.center);

                dialogStat.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());

                Label.LabelStyle titleStyle=new Label.LabelStyle();
                titleStyle.font=Assets.font;
                titleStyle.background = new Image(Assets.img_cat_bg).getDrawable();
                titleStyle.fontColor=Color.BLACK;
                // The shared title font is scaled again here, with the same 0.4 factor as the
                // options title.
                titleStyle.font.getData().setScale(0.4f * AppSettings.getWorldSizeRatio());
                Label titleLabel = new Label("STATISTIC", titleStyle);
                titleLabel.setWrap(true);
                titleLabel.setAlignment(Align.center);

                dialogStat.getContentTable().add(titleLabel).width(300 * AppSettings.getWorldSizeRatio()).center().row();
                dialogStat.getContentTable().add(label1).width(300 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldSizeRatio()).row();
                dialogStat.getContentTable().add(label2).width(300 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldSizeRatio()).row();
                dialogStat.getContentTable().add(label3).width(300 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldSizeRatio()).row();






                dialogStat.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
                TextButton dbutton = new TextButton("OK", Assets.skin);
                if (AppSettings.getWorldSizeRatio() < 1.0f) {
                    dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                }
                // OK returns true, but result ignores the value, so ENTER, F1 and OK all behave
                // the same way.
                dialogStat.button(dbutton, true);
                dialogStat.key(Input.Keys.ENTER, true).key(Input.Keys.F1, false);
                dialogStat.invalidateHierarchy();
                dialogStat.invalidate();
                dialogStat.layout();
                dialogStat.show(mainMenuScreen.getStage());

            }
        });
        // On Android the click opens the privacy policy page in an external viewer through the
        // action resolver. On other platforms only the sound plays.
        btnPrivacyPolicy.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnPrivacyPolicy);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    ((WordSearch) mainMenuScreen.getGame()).getActionResolver().openUri("https://studio.example/privacy-policy-game.html");
                }


            }
        });
    }

    /**
     * This handler runs on every change to a grid select box. It stores the index and updates the
     * static size at once, so the choice survives even if the dialog is dismissed.
     */
    private class LevelSelectionListener extends ChangeListener {
        @Override
        public void changed (ChangeEvent event, Actor actor) {

            mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
            // The cast holds because this listener is only attached to the String select box built
            // in the Normal click handler.
            int selectedIndex=((SelectBox<String>) actor).getSelectedIndex();
            SettingsManager.setIntegerPrefValue("grid",selectedIndex);
            // This is the same index-to-size mapping as in the dialog result: 0 gives SIX, 1 gives
            // EIGHT, and anything else gives TEN.
            if(selectedIndex==0) WordSearch.SIZE=WordSearch.GRID_SIZE.SIX;
            else if(selectedIndex==1) WordSearch.SIZE= WordSearch.GRID_SIZE.EIGHT;
            else WordSearch.SIZE= WordSearch.GRID_SIZE.TEN;
        }
    }

    /**
     * Stores the chosen category index right away, so reopening the options dialog shows the same
     * category.
     */
    private class CategorySelectionListener extends ChangeListener {
        @Override
        public void changed (ChangeEvent event, Actor actor) {
            mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
            int selectedIndex=((SelectBox<String>) actor).getSelectedIndex();
            SettingsManager.setIntegerPrefValue("category",selectedIndex);
            // Any category change also resets the mode to NORMAL, because categories are chosen
            // only from the Normal options dialog.
            WordSearch.MODE= WordSearch.GAME_MODE.NORMAL;
        }
    }

    /**
     * Exposes the logo actor, so the screen can animate or position it after the table is built.
     */
    public EmptyActorLight getLogo() {
        return logo;
    }

    /**
     * Closes whichever dialogs have been created. The null checks cover the time before either
     * button has been clicked. Only the latest dialog of each kind is reachable, because each
     * click replaces the field.
     */
    public void dismissDialog(){
        if(dialogNormal!=null){
            // cancel is called before hide. hide then starts the dialog's closing action without
            // going through result, so isDialogOpened is not cleared by this method.
            dialogNormal.cancel();
            dialogNormal.hide();
        }

        if(dialogStat!=null){
            dialogStat.cancel();
            dialogStat.hide();
        }
    }
}
