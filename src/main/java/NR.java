/*
 * Starts the game as a MIDlet: startApp builds the screen manager, attaches it to this MIDlet,
 * adds the menu and exit commands, and shows it. commandAction then forwards those two commands to
 * the manager.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class NR extends MIDlet implements CommandListener {
    private Command m_menuCommand = new Command("MENYU", Command.SCREEN, 3);
    private Command m_exitCommand = new Command("CHIQISH", Command.SCREEN, 3);
    
    private GameScreenManager m_screen = null;

    public final void startApp() {
        m_screen = new GameScreenManager();

        Display.getDisplay(this).isColor();

        // The manager receives this MIDlet before it is shown and before any command can reach it.
        m_screen.attach(this);
        m_screen.addCommand(m_menuCommand);
        m_screen.addCommand(m_exitCommand);
        m_screen.setCommandListener(this);
        Display.getDisplay(this).setCurrent(m_screen);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean arg) {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    /**
     * Commands are matched by identity against the two fields; any other command is ignored.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == m_menuCommand) {
            m_screen.showMainMenu();
            return;
        }
        if (command == m_exitCommand) {
            m_screen.exitGame();
            return;
        }
        return;
    }
}
