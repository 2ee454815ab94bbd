// Stand-in for the browser's Java plug-in, the applet's host: it hands printApplet
// the page's <param> values, given as name=value arguments, and shows it in a window.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Runs printApplet in a JFrame, reading name=value arguments as its parameters; document base,
 * code base and applet context are null here, unlike a browser's plug-in.
 */
@SuppressWarnings("removal")
public class AppletViewer implements AppletStub {

    private final Map<String, String> parameters = new HashMap<String, String>();

    public static void main(String[] args) {
        AppletViewer viewer = new AppletViewer();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            viewer.parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        printApplet applet = new printApplet();
        applet.setStub(viewer);
        applet.init();
        JFrame frame = new JFrame("printApplet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        frame.setSize(300, 600);
        frame.setVisible(true);
        applet.start();
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return null;
    }

    public URL getCodeBase() {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
