/*
 * Builds and runs one round of a word-search board inside a scene2d world layer. It loads a word
 * list from an internal text file, builds a Grid of letters, and lays out a header and the letter
 * table. Depending on WordSearch.MODE it then shows either a three-column word list or a single
 * word at a time. A drag records a starting and a last Letter through setLetter, the
 * HighlightActor draws between them, and touchUp calls checkSelection, which asks the Grid for a
 * match and marks that word found. When every word is found, checkIsGameover updates the stored
 * best-time, total-time and words-found values and shows a result dialog; in time-attack mode
 * TimeOut can end the round first, and both dialogs report back through GameManager.postAction.
 */
package com.selleren.world;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Timer;
import com.selleren.WordSearch;
import com.selleren.assets.Assets;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.interfaces.TimeoutListener;
import com.selleren.managers.CategoryManager;
import com.selleren.managers.EffectManager;
import com.selleren.managers.GameManager;
import com.selleren.models.CategoryActor;
import com.selleren.models.Grid;
import com.selleren.models.HealthBar;
import com.selleren.models.HighlightActor;
import com.selleren.models.Letter;
import com.selleren.models.LoadingActor;
import com.selleren.models.Text;
import com.selleren.models.TimerActor;
import com.selleren.models.WordActor;
import com.selleren.screens.GameScreen;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.scene2d.effects.EffectCreator;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Extends the framework's world scene and receives the countdown's TimeOut callback.
 */
public class WorldGridLayer extends AbstractWorldScene2d implements TimeoutListener{
    /**
     * Static list of the round's words, shared with the delayed game-over task through the class
     * name. The constructor replaces it and setupGrid fills and shuffles it. The shuffled order
     * fixes both the list layout and the order in which the one-at-a-time modes ask for words.
     */
    public static ArrayList<WordActor> words;
    public static Random rand = new Random();
    private CategoryActor categoryActor;
    /**
     * Word now shown in time-attack and scramble modes; it is passed to the Grid so that only this
     * word counts as a match.
     */
    private WordActor currentWord;
    /**
     * Index into words for currentWord. It starts at 0 and only grows in checkSelection, so words
     * are asked for in shuffled order.
     */
    private int currentWordId;
    /**
     * Index read from the category preference; it picks the data file and is reused for the
     * category name in the game-over event.
     */
    public int fileId;
    private Grid grid;
    HealthBar healthBar;
    private HighlightActor highlighter;
    /**
     * True from the first touch on a letter until touchUp; setLetter uses it to tell a new start
     * letter apart from a drag target.
     */
    public boolean isDrawing;
    /**
     * Last letter the highlighter accepted as the end of a drag. It stays null until
     * drawHighlighter returns true, and checkSelection does nothing while it is null.
     */
    private Letter lastLetter;
    /**
     * Created only in time-attack mode, so TimeOut uses a non-null value to know the countdown
     * applies.
     */
    LoadingActor loadingActor;
    private Letter startingLetter;
    /**
     * Heading shown in the category actor. It comes from the data file's '#' line, or is replaced
     * by the mode name.
     */
    public String subjText;
    private TimerActor timer;
    private Text wordCount;
    /**
     * Grid dimensions default to 10 by 10. The constructor shrinks them for the six and eight
     * sizes before setupGrid builds the Grid.
     */
    private int rows = 10;
    private int cols = 10;
    private int size = 40;
    public GameManager gameManager;


    public WorldGridLayer(GameManager gameManager,float posX,float posY,float worldWidth, float worldHeight)
    {
        // The order here matters: rows and cols must be set before setupGrid builds the Grid,
        // words must exist before setupGrid clears it, and drawGameDisplay reads the words,
        // subject and grid that setupGrid produced.
        super(posX,posY, worldWidth, worldHeight);
        this.isDrawing = false;
        if(WordSearch.SIZE == WordSearch.GRID_SIZE.SIX)
        {
            this.rows = 6;
            this.cols = 6;
        }else if(WordSearch.SIZE == WordSearch.GRID_SIZE.EIGHT)
        {
            this.rows = 8;
            this.cols = 8;
        }
        this.gameManager = gameManager;
        words = new ArrayList<>();
        setupGrid();
        drawGameDisplay();
        // Shows the time-attack tip only while its preference is true (the default); the dialog
        // result sets it to false, so later rounds skip the tip.
        if((WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) && SettingsManager.getBooleanPrefValue("time-attack-tip",true))
        {
            float delay=0.5f;
            // Runs after half a second on libGDX's Timer and pauses the game while the dialog is
            // up.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {

                    gameManager.setGameState(GameState.GAME_PAUSED);
                    Label label = new Label("Kamu punya 15 detik menemukan setiap kata.", Assets.skin);
                    label.setWrap(true);
                    if(AppSettings.getWorldSizeRatio()<1f) label.setFontScale(AppSettings.getWorldSizeRatio());
                    label.setAlignment(Align.center);
                    Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                        public float getPrefWidth () {
                            return  320* AppSettings.getWorldPositionXRatio();
                        }

                        public float getPrefHeight () {
                            return 160* AppSettings.getWorldPositionYRatio();
                        }

                        // Any result, from the button or the Enter key, clears the tip flag,
                        // resumes the game and resets the screen's seconds counter to 0, so time
                        // spent on the tip starts the clock over.
                        protected void result (final Object object) {

                            SettingsManager.setBooleanPrefValue("time-attack-tip", false);
                            gameManager.setGameState(GameState.GAME_RUNNING);
                            gameManager.getScreen().setSecondsTime(0);
                        }
                    };

                    dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(10*AppSettings.getWorldSizeRatio());
                    dialog.getContentTable().add(label).width(300).row();
                    dialog.getButtonTable().padTop(5* AppSettings.getWorldSizeRatio());
                    TextButton dbutton = new TextButton("OK",Assets.skin);
                    if(AppSettings.getWorldSizeRatio()<1f) dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                    dialog.button(dbutton,true); //sends "true" as the result
                    dialog.getButtonTable().getCell(dbutton).width(60* AppSettings.getWorldPositionXRatio());
                    dialog.getButtonTable().getCell(dbutton).height(35* AppSettings.getWorldPositionYRatio());
                    dialog.key(Input.Keys.ENTER, true); //sends "true" as the result
                    dialog.invalidateHierarchy();
                    dialog.invalidate();
                    dialog.layout();
                    dialog.show(getStage());

                }
            }, delay);

        }
        // Same flow as the time-attack tip, but with its own preference key so each tip is shown
        // once.
        if((WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) && SettingsManager.getBooleanPrefValue("scramble-tip",true))
        {
            float delay=0.5f;
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {

                    gameManager.setGameState(GameState.GAME_PAUSED);
                    Label label = new Label("Susun menjadi sebuah kata.", Assets.skin);
                    label.setWrap(true);
                    if(AppSettings.getWorldSizeRatio()<1f) label.setFontScale(AppSettings.getWorldSizeRatio());
                    label.setAlignment(Align.center);
                    Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                        public float getPrefWidth () {
                            return  320* AppSettings.getWorldPositionXRatio();
                        }

                        public float getPrefHeight () {
                            return 160* AppSettings.getWorldPositionYRatio();
                        }

                        protected void result (final Object object) {

                            SettingsManager.setBooleanPrefValue("scramble-tip", false);
                            gameManager.setGameState(GameState.GAME_RUNNING);
                            gameManager.getScreen().setSecondsTime(0);
                        }
                    };

                    dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(10*AppSettings.getWorldSizeRatio());
                    dialog.getContentTable().add(label).width(300).row();
                    dialog.getButtonTable().padTop(5* AppSettings.getWorldSizeRatio());
                    TextButton dbutton = new TextButton("OK",Assets.skin);
                    if(AppSettings.getWorldSizeRatio()<1f) dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                    dialog.button(dbutton,true); //sends "true" as the result
                    dialog.getButtonTable().getCell(dbutton).width(60* AppSettings.getWorldPositionXRatio());
                    dialog.getButtonTable().getCell(dbutton).height(35* AppSettings.getWorldPositionYRatio());
                    dialog.key(Input.Keys.ENTER, true); //sends "true" as the result
                    dialog.invalidateHierarchy();
                    dialog.invalidate();
                    dialog.layout();
                    dialog.show(getStage());

                }
            }, delay);

        }

    }

    /**
     * Fills words from an internal data file and builds the Grid. Normal mode reads the file of
     * the chosen category, while time-attack and scramble always read one shared file.
     */
    private void setupGrid()
    {

        words.clear();
        this.fileId = SettingsManager.getIntegerPrefValue("category",0);
        // The stored category index must lie within the filename array.
        String filename = CategoryManager.getFilenames()[this.fileId].toString();
        if((WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) || (WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) )
        {
            filename = "acak";
        }
        this.subjText = "";
        Gdx.app.log("MODE",WordSearch.MODE.toString());
        if((WordSearch.MODE == WordSearch.GAME_MODE.NORMAL) || (WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK)|| (WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) )
        {
            // Files are read from the internal assets under data/ with a .txt extension.
            FileHandle handle=Gdx.files.internal("data/" + filename + ".txt");
            try (InputStream  in = handle.read();
                 BufferedReader buf = new BufferedReader(new InputStreamReader(in)))
            {
                while(true)
                {
                    String s = buf.readLine();
                    if (s == null) break;
                    // A line starting with '#' sets the subject, and a later one overwrites an
                    // earlier one. Empty lines are skipped and every other line becomes a
                    // WordActor.
                    if (s.startsWith("#")) {
                        this.subjText = s.substring(1);
                    } else if (s.length() > 0) {
                        words.add(new WordActor(s));
                    }
                }
            }catch (IOException e)
            {

            }
            // In these modes the mode name replaces any subject taken from the file.
            if(WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) this.subjText = "Time Attack";
            if(WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) this.subjText = "Scramble";
        }

        // Shuffling gives a new word order each round. The Grid is then built from the rows, cols
        // and size fields, cleared and filled.
        Collections.shuffle(words);
        this.grid = new Grid(this.rows, this.cols, this.size);
        this.grid.clear();
        this.grid.fill();
    }

    /**
     * Builds every actor for the round: a header with category, found count and timer, a
     * time-attack progress bar, the letter table with its touch listener and a highlighter. It
     * then adds either the word list or the single current word, depending on mode.
     */
    private void drawGameDisplay()
    {
        int id = WordSearch.getThemeId();
        Color color = WordSearch.getTheme(id).getWordColor();
        categoryActor = new CategoryActor(((GameScreen)gameManager.getScreen()),subjText, Color.BLACK);
        // Tapping the category header acts like the back key. touchDown must return true for
        // scene2d to deliver touchUp.
        categoryActor.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                gameManager.getScreen().keyBackPressed();
            }
        });
        this.timer = new TimerActor(((GameScreen)gameManager.getScreen()), Color.BLACK);
        this.wordCount = new Text(Assets.font_arial,160,40,true);
        this.wordCount.setColor(Color.BLACK);
        // Starts at 0 out of the word total, for example 0/12; checkSelection updates it after
        // each match.
        this.wordCount.setText("0/"+ words.size());

        Table header = new Table();
        header.setSize(480* AppSettings.getWorldSizeRatio(),40* AppSettings.getWorldSizeRatio());
        header.setPosition(0, AppSettings.SCREEN_H - header.getHeight());
        header.setBackground(new Image(Assets.img_cat_bg).getDrawable());
        // Only this mode creates loadingActor, and its bar is placed at the same y as the header.
        if(WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) {
            Table loader = new Table();
            loader.setSize(480* AppSettings.getWorldSizeRatio(),10* AppSettings.getWorldSizeRatio());
            loader.setPosition(0, AppSettings.SCREEN_H - header.getHeight());
            loadingActor = new LoadingActor(((GameScreen)gameManager.getScreen()), this);
            loader.add(loadingActor).fill();
            addActor(loader);
        }
        this.healthBar = new HealthBar();
        Label.LabelStyle catStyle =  new Label.LabelStyle();
        catStyle.font =  Assets.font;
        catStyle.fontColor = color;
        Label catLabel = new Label(subjText,catStyle);
        catLabel.setAlignment(Align.center,Align.center);
        header.add(categoryActor).expand().left();
        header.add(this.wordCount).expand().center();
        header.add(this.timer).expand().right();

        addActor(header);
        // Grid Table ------>
        final Table table = new Table();
        table.setSize(480* AppSettings.getWorldSizeRatio(),480* AppSettings.getWorldSizeRatio());
        // The table's top edge sits right below the header.
        table.setPosition(0, AppSettings.SCREEN_H - table.getHeight() - header.getHeight());
        color = WordSearch.getTheme(id).getLetterColor();
        Label.LabelStyle style =  new Label.LabelStyle();
        style.font =  Assets.font;
        style.fontColor = color;
        style.background = new Image(Assets.img_letter_bg).getDrawable();
        // setScale changes the font data of the shared Assets.font, so it affects every style
        // using that font; checkSelection applies the same 0.4 scale.
        style.font.getData().setScale(0.4f* AppSettings.getWorldSizeRatio());

        for (int i = 0; i < this.rows; i++)
        {
            for (int j = 0; j < this.cols; j++)
            {
                // Row i and column j are read from the Grid, and the Letter receives them in
                // column, row order.
                Character c = this.grid.getLetter(i, j);
                Letter l = new Letter(c.toString(), style, j, i);
                l.setAlignment(Align.center,Align.center);
                table.add(l).size(40* AppSettings.getWorldSizeRatio(), 40* AppSettings.getWorldSizeRatio()).pad(1.5f* AppSettings.getWorldSizeRatio()).align(Align.center);

            }
            table.row();
        }

        addActor(table);
        table.addListener(new InputListener(){

            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // hit returns the letter under the touch in table coordinates, or null for padding
                // between cells.
                Letter l = (Letter)table.hit(x,y,true);
                if(l!=null)
                {
                    // isDrawing is still false at this point, so setLetter records this letter as
                    // the start before drawing is turned on.
                    setLetter(l);
                    if(highlighter==null)
                    {
                        addHighlighter();
                    }
                    // A new touch clears any unused highlight left from the previous drag.
                    highlighter.reset();
                    isDrawing =true;
                }
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                isDrawing =true;
                Letter l = (Letter)table.hit(x,y,true);
                if(l!=null)setLetter(l);
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                // checkSelection needs both letters, so they are cleared only after it runs.
                checkSelection();
                isDrawing =false;
                startingLetter=null;lastLetter=null;
            }
        });
        addHighlighter();
        //<---- Grid Table

        if(WordSearch.MODE == WordSearch.GAME_MODE.NORMAL)
        {
            // Words are laid out three per row, so the row count is the word count divided by
            // three, rounded up. For example, 7 words give ceil(700/300) = 3 rows, which is 72
            // units high at ratio 1.
            int r = (int)Math.ceil(words.size()*100/300f)  ;
            Table list = new Table();
            list.setSize(480*AppSettings.getWorldSizeRatio(),r*24*AppSettings.getWorldSizeRatio());
            float margin=0;

            // On screens shorter than 400, the list is moved up by 10 scaled units.
            if(AppSettings.SCREEN_H <400 ){margin = 10*AppSettings.getWorldSizeRatio();}
            list.setPosition(0, AppSettings.SCREEN_H - table.getHeight()-list.getHeight() - header.getHeight()+margin);
            int count = 0;
            color = WordSearch.getTheme(id).getWordColor();
            for (int i = 0; i < words.size(); i++) {
                WordActor w = words.get(i);
                // A null slot still advances count, so later words keep their column.
                if(w!=null) {
                    w.setColor(color);
                    list.add(w).size(154* AppSettings.getWorldSizeRatio(),24* AppSettings.getWorldSizeRatio()).pad(1* AppSettings.getWorldSizeRatio()).center();
                }
                count++;
                // Starts a new table row after every third word.
                if(count==3){ list.row();count=0;}

            }
            list.setTouchable(Touchable.disabled);
            addActor(list);
            // On screens taller than 720, the ad is hidden when the bottom of the list comes
            // within 90 scaled units of the screen bottom.
            if(AppSettings.SCREEN_H >720 ) {
                if (list.getY() <= 90*AppSettings.getWorldSizeRatio()) {
                    ((WordSearch)gameManager.getScreen().getGame() ).getActionResolver().hideAd();
                    Gdx.app.log("ads","hide");
                }
            }
        }else  if((WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) || (WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE))
        {
            float margin =50* AppSettings.getWorldSizeRatio();
            color = WordSearch.getTheme(id).getWordColor();
            // currentWordId is 0 here, so the first shuffled word is shown first.
            this.currentWord = words.get(currentWordId);
            // Scramble mode replaces the word's grid string with a shuffled copy of its letters.
            if((WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE)) this.currentWord.grid = scramble(new Random(),currentWord.grid);
            if(this.currentWord!=null) this.currentWord.setColor(color);
            UtilsOrigin.setActorOrigin(this.currentWord, UtilsOrigin.Origin.CENTER);
            this.currentWord.setWidth(200* AppSettings.getWorldSizeRatio());
            // The word starts one width left of the screen edge, and the entry effect runs from
            // there.
            this.currentWord.setPosition(-this.currentWord.getWidth() , AppSettings.SCREEN_H - table.getHeight()-header.getHeight()-margin);
            if(AppSettings.SCREEN_H >720 ) {
                if (currentWord.getY() <= 90* AppSettings.getWorldSizeRatio()) {
                    ((WordSearch) gameManager.getScreen().getGame()).getActionResolver().hideAd();
                    Gdx.app.log("ads", "hide");
                }
            }
            EffectManager.runWordEntryEffect(this.currentWord);
            addActor(this.currentWord);
        }

    }

    /**
     * Swaps each position i with a random position j anywhere in the array. The result always
     * keeps the same letters and length and may equal the input; for example, "kata" could become
     * "atka".
     */
    String scramble(Random random, String inputString){
        // Convert your string into a simple char array:
        char a[] = inputString.toCharArray();

        // Swap each letter with a randomly chosen position
        for( int i=0 ; i<a.length ; i++ )
        {
            int j = random.nextInt(a.length);
            // Swap letters
            char temp = a[i]; a[i] = a[j]; a[j] = temp;
        }
        return new String( a );
    }

    /**
     * Before a drag starts, the touched letter becomes the start. During a drag, a letter goes to
     * the highlighter only if a start exists and the letter differs from both the start and the
     * last accepted letter. lastLetter changes only when drawHighlighter accepts the line.
     */
    public void setLetter(Letter selectedLetter)
    {
        if (!this.isDrawing)
        {
            this.startingLetter = selectedLetter;
        }else if((selectedLetter!= lastLetter)&&(selectedLetter!= startingLetter)&&(startingLetter!=null)&&(selectedLetter!=null))
        {
            if(this.highlighter.drawHighlighter(startingLetter, selectedLetter)) lastLetter = selectedLetter;
        }
    }
    /**
     * Counts the words whose found flag is set; the result feeds the header counter.
     */
    private int getWordFoundCount()
    {
        int count=0;
        for (int i = 0; i < words.size(); i++)
        {
            WordActor wa = words.get(i);
            if (wa.found) {
                count++;
            }
        }
        return count;
    }
    /**
     * Acts only when a drag produced both a start letter and an accepted end letter. In
     * time-attack and scramble the Grid also gets currentWord, while in normal mode the Grid may
     * match any word. A null result means no match, and the highlight is then reset.
     */
    public void checkSelection()
    {
        if ((this.lastLetter != null) && (this.startingLetter != null))
        {
            WordActor word = null;
            if((WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK)|| (WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) )
            {
                word = this.grid.checkSelection(this.startingLetter, this.lastLetter,currentWord);
            }else {
                word = this.grid.checkSelection(this.startingLetter, this.lastLetter);
            }
            if (word!=null)
            {
                // Marking this highlighter as used and adding a new one afterwards keeps this
                // highlight on stage over the found word.
                this.highlighter.isUsed = true;
                word.found = true;
                // The word takes the highlighter's color, which links the list entry to the marked
                // cells.
                word.setColor(this.highlighter.r, this.highlighter.g, this.highlighter.b);
                if(WordSearch.MODE == WordSearch.GAME_MODE.NORMAL) {
                    Label.LabelStyle foundStyle =  new Label.LabelStyle();
                    foundStyle.font =  Assets.font;
                    foundStyle.background = new Image(Assets.img_word_bg).getDrawable();
                    foundStyle.fontColor = Color.DARK_GRAY;
                    // Applies the same shared-font scale as the letter style.
                    foundStyle.font.getData().setScale(0.4f* AppSettings.getWorldSizeRatio());
                    Label wordLabel = new Label(word.grid, foundStyle);
                    wordLabel.setSize(180* AppSettings.getWorldSizeRatio(),24* AppSettings.getWorldSizeRatio());
                    wordLabel.setAlignment(Align.center);
                    // The label starts off the left edge, 65 scaled units below the screen top,
                    // and the found-entry effect runs from there.
                    float x = -wordLabel.getWidth();
                    float y = (AppSettings.SCREEN_H - (65* AppSettings.getWorldSizeRatio()));
                    wordLabel.setPosition(x,y);
                    addActor(wordLabel);
                    EffectManager.runWordFoundEntryEffect(wordLabel);
                }
                wordCount.setText(getWordFoundCount() + "/" + words.size());
                if(WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) {
                    // Each match refills the time-attack countdown.
                    loadingActor.reload();
                }
                highlighter.clearActions();
                EffectCreator.create_SHK(this.highlighter, highlighter.getRotation() + 10, 0.0F, 0.1F, null, true);
                gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_found,1f);
                // Game over is checked before the next word is chosen, so no new word is loaded
                // after the last one is found.
                checkIsGameover();
                addHighlighter();
                if((WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK) || (WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE) )
                {
                    this.currentWordId++;
                    // Once the index reaches the word count, the last found word stays on screen
                    // and the index stays past the end.
                    if(this.currentWordId < words.size())
                    {
                        this.currentWord.remove();
                        // The next word keeps the old word's y and starts one width left of the
                        // screen.
                        float x = -this.currentWord.getWidth();
                        float y = this.currentWord.getY();
                        this.currentWord = words.get(this.currentWordId);
                        if((WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE)) this.currentWord.grid = scramble(new Random(),currentWord.grid);
                        UtilsOrigin.setActorOrigin(this.currentWord, UtilsOrigin.Origin.CENTER);
                        this.currentWord.setPosition(x , y);
                        this.currentWord.setWidth(200* AppSettings.getWorldSizeRatio());
                        addActor(this.currentWord);
                        EffectManager.runWordEntryEffect(this.currentWord);
                    }
                }
            }else  {
                    highlighter.reset();
            }
        }
    }
    /**
     * Each call adds a new highlighter on top, and the previous one stays a child of the layer.
     */
    private void addHighlighter()
    {
        this.highlighter = new HighlightActor();
        this.highlighter.setTouchable(Touchable.disabled);
        addActor(this.highlighter);
    }
    /**
     * Once every word is found, stops the timer, sets GAME_OVER and, in normal mode on Android,
     * logs an event. Half a second later it updates the stored stats and shows the result dialog.
     */
    private void checkIsGameover()
    {
        if(isGameover())
        {
            // The timer is stopped before the delayed task reads its time.
            timer.isStop = true;
            gameManager.setGameState(GameState.GAME_OVER);
            String theme = "Light";
            // The event carries the category name at fileId and the elapsed time in seconds.
            if((WordSearch.MODE == WordSearch.GAME_MODE.NORMAL) && (Gdx.app.getType() == Application.ApplicationType.Android)) ((WordSearch) gameManager.getScreen().getGame()).getActionResolver().LogEvent("Gameover",theme,CategoryManager.getCategories()[this.fileId].toString(),(long) getSecond(timer.getTime()));

            if((WordSearch.MODE == WordSearch.GAME_MODE.NORMAL)
                    ||(WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK)
                    ||(WordSearch.MODE == WordSearch.GAME_MODE.SCRAMBLE))
            {
                float delay=0.5f;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // The timer gives times as "hh:mm:ss" strings, and getSecond turns them
                        // into seconds so they can be compared.
                        int time = getSecond(timer.getTime());
                        String bestTime;

                        // Stored stats are Base64 strings handled with Base64Coder. A lower time
                        // replaces the stored best, a tie or slower time keeps it, and with
                        // nothing stored the current time becomes the best.
                        String oldTimeStr = SettingsManager.getStringPrefValue("besttime", null);
                        if (oldTimeStr != null) {
                            int old = getSecond(Base64Coder.decodeString(oldTimeStr));
                            if (time < old) {
                                bestTime = timer.getTime();
                            } else {
                                bestTime = Base64Coder.decodeString(oldTimeStr);
                            }
                        } else {
                            bestTime = timer.getTime();
                        }
                        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString(bestTime));
                        // Best Time -->

                        String total = SettingsManager.getStringPrefValue("totaltime", null);
                        if (total != null) {
                            // Adds the stored and current seconds and formats the sum back; for
                            // example, 00:05:00 plus 00:01:30 is 390 seconds, stored as 00:06:30.
                            long totalSeconds = getSecond(Base64Coder.decodeString(total)) + getSecond(timer.getTime());
                            total = getTimeString(totalSeconds);
                        } else {
                            total = timer.getTime();

                        }
                        SettingsManager.setStringPrefValue("totaltime", Base64Coder.encodeString(total));

                        // Total Time -->
                        String wordFound = "0";
                        // A stored value that fails to decode falls back to "0".
                        try {
                            String oldWordFound = SettingsManager.getStringPrefValue("wordfound", null);

                            if (oldWordFound != null) {
                                wordFound = Base64Coder.decodeString(oldWordFound);

                            }
                        } catch (RuntimeException e) {
                        }

                        // Adds the whole word count, because the round only ends with every word
                        // found; for example, 12 words on top of a stored 30 gives 42.
                        int totalWordsFound = WorldGridLayer.words.size() + Integer.valueOf(wordFound);
                        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString(String.valueOf(totalWordsFound)));

                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            // The score is seconds times 1000, so 95 seconds gives 95000. It is
                            // submitted together with an achievement keyed by word count and the
                            // running words-found total.
                            int score = time * 1000;
                            ((WordSearch) gameManager.getScreen().getGame()).getActionResolver().submitScoreGPGS(score);
                            ((WordSearch) gameManager.getScreen().getGame()).getActionResolver().unlockAchievementGPGS(WorldGridLayer.words.size());
                            ((WordSearch) gameManager.getScreen().getGame()).getActionResolver().submitTotalWordsFoundGPGS(totalWordsFound);

                        }
                        // Word Found -->
                        StringBuffer strBuff = new StringBuffer();
                        strBuff.append(getRandomCaption());
                        strBuff.append(" Kamu telah menemukan semua kata\ndalam waktu ");
                        strBuff.append(timer.getTime());
                        strBuff.append(". Pencapaian waktu tercepat kamu adalah ");
                        strBuff.append(bestTime);
                        strBuff.append(".");
                        final String msg = strBuff.toString();
                        // The buffer is emptied and reused to build the share text.
                        strBuff.delete(0, strBuff.length());
                        strBuff.append("Saya telah berhasil memecahkan satu soal teka-\nteki di aplikasi game Cari Kata. Dan waktu\ntercepat saya adalah ");
                        strBuff.append(bestTime);
                        strBuff.append(".");
                        strBuff.append("Ayo mainkan sekarang dan kalahkan saya kalau\n\nkamu bisa!");
                        strBuff.append(" https://play.google.com/store/apps/details?id=com.selleren");
                        final String tweet = strBuff.toString();

                        Label label = new Label(msg, Assets.skin);
                        label.setWrap(true);
                        if(AppSettings.getWorldSizeRatio()<1f) label.setFontScale(AppSettings.getWorldSizeRatio());
                        label.setAlignment(Align.center);
                        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                            public float getPrefWidth () {
                                return  400* AppSettings.getWorldPositionXRatio();
                            }

                            public float getPrefHeight () {
                                return 200* AppSettings.getWorldPositionYRatio();
                            }

                            protected void result (final Object object) {
                                // The result is the Integer given to button or key. 0 (first
                                // button, Enter or F1) posts POSITIVE and 1 (second button) posts
                                // NEUTRAL; 2 also posts POSITIVE and, on Android, passes the share
                                // text to the action resolver.
                                if(((Integer)object)==0) {
                                    gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
                                }else if(((Integer)object)==1)
                                {
                                    gameManager.postAction(DialogResultListener.RESULT.NEUTRAL);
                                }else if(((Integer)object)==2)
                                {
                                    gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
                                    if(Gdx.app.getType() == Application.ApplicationType.Android)((WordSearch)gameManager.getScreen().getGame() ).getActionResolver().tweet(tweet);
                                }
                            }
                        };

                        dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(15* AppSettings.getWorldSizeRatio());
                        dialog.getContentTable().add(label).width(350).row();
                        dialog.getButtonTable().padTop(5* AppSettings.getWorldSizeRatio());
                        TextButton dbutton = new TextButton("Menu", Assets.skin);
                        dialog.button(dbutton, 0);
                        if(AppSettings.getWorldSizeRatio()<1f) dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                        dialog.getButtonTable().getCell(dbutton).width(80*AppSettings.getWorldPositionXRatio());
                        TextButton dbutton1 = new TextButton("Ulang", Assets.skin);
                        if(AppSettings.getWorldSizeRatio()<1f) dbutton1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                        dialog.button(dbutton1, 1);
                        dialog.getButtonTable().getCell(dbutton1).width(100*AppSettings.getWorldPositionXRatio());
                        dialog.key(Input.Keys.ENTER, 0);
                        dialog.key(Input.Keys.F1, 0);
                        dialog.invalidateHierarchy();
                        dialog.invalidate();
                        dialog.layout();

                        dialog.show(getStage());
                    }
                }, delay);
            }


        }
    }
    /**
     * Parses "hh:mm:ss" into seconds; for example, "01:02:03" gives 3600 + 120 + 3 = 3723. Input
     * without three numeric colon-separated fields throws.
     */
    private int getSecond(String time)
    {
        String[] sec = time.split(":");
        return Integer.valueOf(sec[0])*3600+Integer.valueOf(sec[1])*60+Integer.valueOf(sec[2]);
    }
    /**
     * Reverses getSecond: 3723 becomes 1 hour, 2 minutes and 3 seconds, formatted as "01:02:03".
     * Hours are not wrapped at 24, so 100 hours or more give three digits.
     */
    private String getTimeString(long secondsTime)
    {
        int seconds = (int) (secondsTime % 60);
        int minutes = (int) ((secondsTime / 60) % 60);
        int hours = (int) (secondsTime / 3600);

        String secondsStr = (seconds < 10 ? "0" : "") + seconds;
        String minutesStr = (minutes < 10 ? "0" : "") + minutes;
        String hoursStr = (hours < 10 ? "0" : "") + hours;

        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }
    /**
     * True only when every word is found, so an empty list also counts as game over.
     */
    private boolean isGameover()
    {
        boolean gameover = true;
        for (int i = 0; i < words.size(); i++)
        {
            WordActor wa = words.get(i);
            if (!wa.found)
            {
                gameover = false;
                break;
            }
        }
        return gameover;
    }

    /**
     * Runs when the time-attack countdown ends, and loadingActor exists only in that mode. It
     * stops the timer and sets GAME_OVER at once, then shows the retry dialog after 0.35 seconds.
     */
    @Override
    public void TimeOut() {
        if (loadingActor != null) {
            float delay = 0.35f;
            timer.isStop = true;
            gameManager.setGameState(GameState.GAME_OVER);
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {

                    Label label = new Label("Upsss…kamu kurang cepat. Silahkan coba lagi", Assets.skin);
                    label.setWrap(true);
                    if(AppSettings.getWorldSizeRatio()<1f) label.setFontScale(AppSettings.getWorldSizeRatio());
                    label.setAlignment(Align.center);
                    Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                        public float getPrefWidth () {
                            return  320* AppSettings.getWorldPositionXRatio();
                        }

                        public float getPrefHeight () {
                            return 190* AppSettings.getWorldPositionYRatio();
                        }

                        protected void result (final Object object) {
                            // true comes from the first button or Enter and posts NEUTRAL; false
                            // comes from the second button or F1 and posts POSITIVE, the same
                            // results the game-over dialog gives for retry and menu.
                            if((Boolean)object) {
                                gameManager.postAction(DialogResultListener.RESULT.NEUTRAL);
                            }else
                            {
                                gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
                            }

                        }
                    };

                    // Button cells default to 80 scaled units, and the first button's cell is then
                    // widened to 150.
                    dialog.getButtonTable().defaults().width(80 * AppSettings.getWorldPositionXRatio());
                    dialog.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
                    dialog.getContentTable().add(label).width(300).row();
                    dialog.getButtonTable().padTop(5* AppSettings.getWorldSizeRatio());
                    TextButton dbutton = new TextButton("Coba lagi",Assets.skin);
                    dialog.button(dbutton,true); //sends "true" as the result
                    if(AppSettings.getWorldSizeRatio()<1f) dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                    dialog.getButtonTable().getCell(dbutton).width(150* AppSettings.getWorldPositionXRatio());
                    TextButton dbutton1 = new TextButton("Kembali",Assets.skin);
                    if(AppSettings.getWorldSizeRatio()<1f) dbutton1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                    dialog.button(dbutton1,false); //sends "false" as the result
                    dialog.key(Input.Keys.ENTER, true);
                    dialog.key(Input.Keys.F1, false);
                    dialog.invalidateHierarchy();
                    dialog.invalidate();
                    dialog.layout();

                    dialog.show(getStage());

                }
            }, delay);

        }
    }
    /**
     * Picks one of five captions at random, using a new Random on each call.
     */
    private String getRandomCaption()
    {
        String[] captions = new String[]{"Selamat!","Keren!","Wow!","Hebat!","Bravo!"};
        Random random = new Random();
        int id = random.nextInt(captions.length);

        return captions[id];
    }
}
