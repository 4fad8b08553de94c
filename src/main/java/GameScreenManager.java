/**
 * Routes the game between its screens by integer navigation codes: navigate creates each screen on
 * first use, keeps it in a field for reuse, calls its activate, and makes it the current screen.
 * Several screens share data through this manager. A round flows from the session (27) to results
 * (25), then to the rank check (29), then to name entry and record saving (26), and finally to the
 * high-score table. Cases that read m_session or m_entry rely on earlier navigation having created
 * those screens.
 */
public final class GameScreenManager extends ScreenHost {

    private SplashScreen m_splash = null;
    private GameplayScreen m_gameplay;
    private MainMenu m_mainMenu = null;
    /**
     * Chooses the first screen in activate: the splash when true, otherwise gameplay directly.
     */
    private boolean m_showSplash = true;
    /**
     * Gates code 97; while false, that code does nothing.
     */
    private boolean m_paid = false;
    private TextScreen m_text = null;
    private ContactScreen m_contact = null;
    private OptionsMenu m_options = null;
    private GameSession m_session = null;
    private ResultScreen m_result = null;
    private NameEntryScreen m_entry = null;
    private HighScoresScreen m_hScore = null;

    public GameScreenManager() {
        super();
    }

    public final void activate() {
        // Registers this manager on the shared core so screens can call core.screens.navigate.
        super.core.screens = this;

        if (m_showSplash) {
            m_splash = new SplashScreen();
            current = m_splash;
            return;
        }
        m_gameplay = new GameplayScreen();
        current = m_gameplay;
    }

    public final void showMainMenu() {
        navigate(3);
    }

    public final void exitGame() {
        navigate(0);
    }

    /**
     * Activates the screen before publishing it as current, so its state is reset before it is
     * painted or ticked.
     */
    private void switchTo(GameScreen s) {
        s.activate();
        current = s;
    }

    public final void navigate(int index) {
        // Codes without a case, and cases that break, leave the current screen unchanged.
        switch (index) {
            case 0:
                // Persists state before asking the platform to destroy the MIDlet.
                super.core.save();
                super.core.midlet.notifyDestroyed();

                return;

            case 1: {
                if (m_gameplay == null) {
                    m_gameplay = new GameplayScreen();
                }

                switchTo(m_gameplay);
                return;
            }

            case 2:
                // Resets core state before showing the menu, unlike code 3, which only switches
                // screens.
                super.core.reset();
                if (m_mainMenu == null) {
                    m_mainMenu = new MainMenu();
                }
                switchTo(m_mainMenu);
                return;

            // the menu is not reachable from the splash and gameplay screens
            case 3:
                if (current == m_gameplay || current == m_splash) {
                    break;
                }

                if (m_mainMenu == null) {
                    m_mainMenu = new MainMenu();
                }
                switchTo(m_mainMenu);

                return;

            case 11:
                // Starting a new game goes through code 27, which builds a fresh session.
                navigate(27);
                return;

            case 13:

                if (m_options == null) {
                    m_options = new OptionsMenu();
                }
                switchTo(m_options);
                return;

            case 14:
                if (m_text == null) {
                    m_text = new TextScreen();
                }

                // The shared text screen may still hold text from code 16 or 97, so the default
                // text is reloaded each time.
                m_text.loadDefaultText();
                switchTo(m_text);
                return;

            case 15:
                if (m_hScore == null) {
                    m_hScore = new HighScoresScreen();
                }

                switchTo(m_hScore);
                break;

            case 16:
                if (m_text == null) {
                    m_text = new TextScreen();
                }

                String text = "Bu o'yinning kompaniyasi:# Pixel Forge##YANADA KO'P YUKLAMALAR:#wap.portal.example saytida## wa.mobistore.example";
                m_text.setText(text);
                switchTo(m_text);
                return;

            case 25:
                if (m_result == null) {
                    m_result = new ResultScreen();
                }

                // Copies the finished session's score and hit count into the result screen before
                // it activates.
                m_result.score = m_session.score;
                m_result.count = m_session.hits;
                switchTo(m_result);
                return;

            case 26:
                // Stores the name typed on the entry screen together with the session score, then
                // shows the updated table.
                super.core.records.addRecord(this.m_entry.name, this.m_session.score);

                if (m_hScore == null) {
                    m_hScore = new HighScoresScreen();
                }

                switchTo(m_hScore);

                return;

            case 27:
                m_session = null;

                // Each start builds a new session, so the previous round's data held here is
                // dropped.
                m_session = new GameSession();
                switchTo(m_session);
                return;

            case 29: {
                // findRank returns a table index from 0 to 19, or 999 when the score beats no
                // entry. For example, 7200 against the default table gives 6, which opens name
                // entry, while 400 gives 999 and returns to the menu.
                int rank = super.core.records.findRank(m_session.score);

                if (rank < 20) {
                    if (m_entry == null) {
                        m_entry = new NameEntryScreen();
                    }
                    switchTo(m_entry);
                    return;
                } else {
                    switchTo(m_mainMenu);
                    return;
                }
            }

            case 97: {

                if (m_paid) {
                    if (m_text == null) {
                        m_text = new TextScreen();
                    }

                    m_text.loadPaymentText();
                    switchTo(m_text);
                    return;
                }

                break;
            }

            case 911:
                if (m_contact == null) {
                    m_contact = new ContactScreen();
                }
                switchTo(m_contact);

                return;
        }
    }
}
