/*
 * Tests printApplet, the applet that builds a receipt, through its page parameters, its label
 * text, its print dialog and its printed page. The load helper hands init() the parameters through
 * an AppletStub, and the labels helper reads back the text of the receipt panel's labels in
 * component order. The first test checks the text a deposit and a withdrawal give. The second
 * shows the applet in a frame, waits for a dialog to appear, closes it, and expects one SEVERE
 * record on the "PrintUtilities" logger. The third prints the panel onto a white image and checks
 * that no dark pixel falls left of or above the imageable area.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class PrintAppletTest {

    /** Loads the applet as a page does: the stub hands it the params, init() runs off the event thread. */
    private static printApplet load(String serviceType, String fees, String totalAmount) {
        final Map<String, String> params = new HashMap<String, String>();
        String[] nameValues = {"serviceType", serviceType, "TID", "998877", "from", "55502", "mNumber", "01009876543",
                "amount", "500", "date", "11/12/2026", "time", "18:05", "fees", fees, "totalAmount", totalAmount};
        // Reads nameValues as name, value pairs two at a time, so the array must have an even
        // length.
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put(nameValues[i], nameValues[i + 1]);
        }
        printApplet applet = new printApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        return applet;
    }

    /**
     * Assumes the content pane's first component is a JPanel made only of JLabels; any other child
     * throws ClassCastException, and the tests index into the list by component position.
     */
    private static List<String> labels(printApplet applet) {
        JPanel panel = (JPanel) applet.getContentPane().getComponent(0);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < panel.getComponentCount(); i++) {
            texts.add(((JLabel) panel.getComponent(i)).getText());
        }
        return texts;
    }

    @Test
    public void receiptShowsDepositOrWithdrawal() {
        // A deposit (serviceType "1", fees "0", total "500") puts the fee text at index 8 and the
        // total at index 9, and no label anywhere holds "1%".
        List<String> deposit = labels(load("1", "0", "500"));
        String all = String.join("|", deposit);
        assertTrue(deposit.get(0).contains("إيداع"));
        assertTrue(all.contains("998877") && all.contains("55502") && all.contains("01009876543"));
        assertTrue(all.contains("11/12/2026") && all.contains("18:05"));
        assertTrue(deposit.get(8).contains("لا شئ"));
        assertTrue(deposit.get(9).contains("المبلغ المدفوع") && deposit.get(9).contains("500 جنيه"));
        assertFalse(all.contains("1%"));

        // A withdrawal (serviceType "2", fees "5", total "495") also shows the labels at indexes
        // 10 and 11, which a deposit lacks.
        List<String> withdrawal = labels(load("2", "5", "495"));
        assertTrue(withdrawal.get(0).contains("سحب"));
        assertTrue(withdrawal.get(8).contains("5 جنيه"));
        assertTrue(withdrawal.get(9).contains("المبلغ المستلم") && withdrawal.get(9).contains("495 جنيه"));
        assertTrue(withdrawal.get(10).contains("1%"));
        assertTrue(withdrawal.get(11).contains("السحب فقط"));
    }

    @Test
    public void showingTheReceiptOpensThePrintDialogAndCancelLogsTheError() throws Exception {
        // The handler's publish is synchronized on the handler, so the list is filled under that
        // lock on whichever thread logs.
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Logger logger = Logger.getLogger("PrintUtilities");
        Handler handler = new Handler() {
            public synchronized void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        logger.addHandler(handler);
        final printApplet applet = load("1", "0", "250");
        final JFrame frame = new JFrame();
        // The frame is built and shown on the event dispatch thread, and this thread only polls
        // for the dialog.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                frame.add(applet);
                frame.setSize(300, 600);
                frame.setVisible(true);
            }
        });
        try {
            boolean closed = false;
            // Polls every 100 ms, for 200 rounds (20 seconds at most), for any JDialog that is
            // showing.
            for (int wait = 0; wait < 200 && !closed; wait++) {
                Thread.sleep(100);
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        // Queued, so that the modal dialog's own event loop is running when it closes
                        window.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                        closed = true;
                    }
                }
            }
            assertTrue("no print dialog", closed);
            // After the close, waits up to 100 more rounds of 100 ms (10 seconds) for the first
            // log record.
            for (int wait = 0; wait < 100 && records.isEmpty(); wait++) {
                Thread.sleep(100);
            }
            // Reads the list under the same lock that publish takes.
            synchronized (handler) {
                assertEquals(1, records.size());
                assertEquals("SEVERE", records.get(0).getLevel().getName());
                assertEquals("Errorrrrr", records.get(0).getThrown().getMessage());
            }
        } finally {
            // Removing the handler keeps the shared "PrintUtilities" logger from feeding this list
            // in later tests.
            logger.removeHandler(handler);
            frame.dispose();
        }
    }

    @Test
    public void printedPageStartsAtTheImageableOrigin() {
        printApplet applet = load("2", "5", "495");
        JFrame frame = new JFrame();
        // pack() lays out the frame so the panel has a real size before it is printed.
        frame.add(applet);
        frame.pack();
        JPanel panel = (JPanel) applet.getContentPane().getComponent(0);
        // The paper is 612 by 792 points with a 72-point margin, so the imageable area runs from x
        // 72 to 540 (72 + 468) and from y 72 to 720 (72 + 648).
        Paper paper = new Paper();
        paper.setSize(612, 792);
        paper.setImageableArea(72, 72, 468, 648);
        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);
        // The page starts white, so any dark pixel must come from print.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 612, 792);
        PrintUtilities printer = new PrintUtilities(panel);
        // Page 0 exists and page 1 does not, so the receipt prints on one page.
        assertEquals(Printable.PAGE_EXISTS, printer.print(g, pageFormat, 0));
        assertEquals(Printable.NO_SUCH_PAGE, printer.print(g, pageFormat, 1));
        frame.dispose();
        int inside = 0;
        for (int y = 0; y < 792; y++) {
            for (int x = 0; x < 612; x++) {
                // Counts a pixel as ink when its blue byte is under 128, and checks only the left
                // and top margins.
                if ((page.getRGB(x, y) & 0xff) < 128) {
                    assertTrue("ink at " + x + "," + y + " outside the imageable area", x >= 72 && y >= 72);
                    inside++;
                }
            }
        }
        // Fails if nothing was printed at all.
        assertTrue(inside > 0);
    }
}
