package ellaro;

/**
 * Defines an interface for receiving events passed from native code.
 */
public interface BWAPIEventListener {

    /**
     * Called when <tt>ELLARO.start()</tt> is called.
     */
    void connected();

    /**
     * Called when a new game starts.
     */
    void gameStarted();

    /**
     * Called on every frame.
     */
    void gameUpdate();

    /**
     * Called when a game ends.
     */
    void gameEnded();

    /**
     * Event fired while in the menu when a key is pressed.
     */
    void keyPressed(int keyCode);

    /**
     * Called with results (true if you won, false if you lost) when the match is finished.
     */
    void matchEnded(boolean winner);

    /**
     * Event fired when your bot sends a text message.
     */
    void sendText(String text);

    /**
     * Event fired when a message is received.
     */
    void receiveText(String text);

    /**
     * Event fired when a player leaves the game.
     */
    void playerLeft(int playerID);

    /**
     * Event fired when a nuke is detected.
     */
    void nukeDetect(int x, int y);

    /**
     * Event fired when an unverified or enemy nuke is detected.
     */
    void nukeDetect();

    /**
     * Event fired when a unit is discovered by the bot.
     */
    void unitDiscover(int unitID);

    /**
     * Event fired when a unit is evaded, i.e. it can no longer be detected by the bot.
     */
    void unitEvade(int unitID);

    /**
     * Event fired when a unit becomes visible to the bot (including enemy stealth units).
     */
    void unitShow(int unitID);

    /**
     * Event fired when a unit is normally visible and becomes hidden. Only occurs for enemy units
     * of cloaked and burrowed types.
     */
    void unitHide(int unitID);

    /**
     * Event fired when a unit is created. Only occurs for your own units.
     */
    void unitCreate(int unitID);

    /**
     * Event fired when a unit is killed. Only occurs for your own units.
     */
    void unitDestroy(int unitID);

    /**
     * Event fired when a unit morphs into another unit.
     */
    void unitMorph(int unitID);

    /**
     * Event fired when a unit changes its owner.
     */
    void unitRenegade(int unitID);

    /**
     * Event fired when a game is saved.
     */
    void saveGame(String gameName);

    /**
     * Like every method in this interface it has no default body, so each listener must implement
     * it along with the rest. Its argument is a unit ID, the same kind of ID the other unit events
     * receive.
     */
    void unitComplete(int unitID);

    void playerDropped(int playerID);

}
