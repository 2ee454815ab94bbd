/*
 * Prints a Swing panel as a single letter-sized page. printComponent builds an instance and calls
 * print(), logging any exception instead of passing it on. print() sets up the page format,
 * registers this object as the Printable and shows the print dialog. The printing system then
 * calls print(Graphics, PageFormat, int), which paints the panel's children one by one after
 * shifting the graphics origin. Double buffering on the panel's RepaintManager is switched off
 * while painting and switched back on afterwards.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class PrintUtilities implements Printable {

    protected static final double inchesPerMillimeter = 0.0394;
    /**
     * In page units of 1/72 inch. It is subtracted twice from each paper dimension to size the
     * imageable area.
     */
    protected static final int margin = 70;
    /**
     * Paper sizes in points (width, height); print() uses the letter pair.
     */
    protected static final int LEGAL_WIDTH = 612;
    protected static final int LEGAL_HEIGHT = 1008;
    protected static final int ENVELOPE_DL_WIDTH = 312;
    protected static final int ENVELOPE_DL_HEIGHT = 624;
    protected static final int A4_WIDTH = 595;
    protected static final int A4_HEIGHT = 842;
    protected static final int ENVELOPE_B5_WIDTH = 499;
    protected static final int ENVELOPE_B5_HEIGHT = 709;
    protected static final int ENVELOPE_MONARCH_WIDTH = 279;
    protected static final int ENVELOPE_MONARCH_HEIGHT = 540;
    protected static final int LETTER_WIDTH = 612;
    protected static final int LETTER_HEIGHT = 792;
    private JPanel componentToBePrinted;

    /**
     * Entry point for callers. A cancelled dialog or a printer failure is logged at SEVERE and
     * never reaches the caller.
     */
    public static void printComponent(JPanel c) {
        try {
            new PrintUtilities(c).print();
        } catch (Exception ex) {
            Logger.getLogger(PrintUtilities.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public PrintUtilities(JPanel componentToBePrinted) {
        this.componentToBePrinted = componentToBePrinted;
    }

    public void print() throws Exception {

        PrinterJob printJob = PrinterJob.getPrinterJob();

        PageFormat pageFormat = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(LETTER_WIDTH, LETTER_HEIGHT);
        // The imageable area starts at the paper's top-left corner and is 612 - 140 = 472 wide and
        // 792 - 140 = 652 high, so the whole margin falls on the right and bottom.
        paper.setImageableArea(0, 0, paper.getWidth() - (2*margin), paper.getHeight() - (2*margin));
        pageFormat.setPaper(paper);

        printJob.setPrintable(this, pageFormat);

        // printDialog returns false when the user cancels. In that case nothing is printed and an
        // exception is thrown.
        if (printJob.printDialog()) {
            try {
                printJob.print();
                printJob.print();
            } catch (PrinterException pe) {
                // The PrinterException is wrapped so that print() declares only Exception.
                throw new Exception(pe);
            }
        } else {
            throw new Exception("Errorrrrr");
        }
    }

    /**
     * Printable callback. Only page index 0 exists, so the printing system gets NO_SUCH_PAGE at
     * index 1 and stops after one page.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        } else {
            Graphics2D g2d = (Graphics2D) g;
            disableDoubleBuffering(componentToBePrinted);
            componentToBePrinted.setSize(1, 1);
            System.out.println("");
            // Moves the origin to the imageable area's corner, which is (0, 0) with the format
            // built in print().
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // Each group of components is shifted by a scaled-down share of its panel location
            for (int i = 0; i < 2; i++) {
                // Each translate adds to the previous ones, so offsets accumulate down the page.
                // For example, a child at (150, 20) shifts the origin by (10, 10), and a next
                // child at (150, 60) shifts it by a further (10, 30). Integer division truncates.
                // The fixed index ranges require at least ten children, or getComponent throws.
                g2d.translate(componentToBePrinted.getComponent(i).getLocation().x / 15, componentToBePrinted.getComponent(i).getLocation().y / 2);
                componentToBePrinted.getComponent(i).paint(g2d);
            }
            for (int i = 2; i < 4; i++) {
                // Later groups use larger divisors (6, 14, 17, 27), so their vertical steps shrink
                // as the accumulated offset grows.
                g2d.translate(componentToBePrinted.getComponent(i).getLocation().x / 15, componentToBePrinted.getComponent(i).getLocation().y / 6);
                componentToBePrinted.getComponent(i).paint(g2d);
            }
            for (int i = 4; i < 7; i++) {
                g2d.translate(componentToBePrinted.getComponent(i).getLocation().x / 15, componentToBePrinted.getComponent(i).getLocation().y / 14);
                componentToBePrinted.getComponent(i).paint(g2d);
            }
            for (int i = 7; i < 10; i++) {
                g2d.translate(componentToBePrinted.getComponent(i).getLocation().x / 15, componentToBePrinted.getComponent(i).getLocation().y / 17);
                componentToBePrinted.getComponent(i).paint(g2d);
            }
            for (int i = 10; i < componentToBePrinted.getComponentCount(); i++) {
                g2d.translate(componentToBePrinted.getComponent(i).getLocation().x / 15, componentToBePrinted.getComponent(i).getLocation().y / 27);
                componentToBePrinted.getComponent(i).paint(g2d);
            }
            // Restores buffering for normal on-screen painting once the page is drawn.
            enableDoubleBuffering(componentToBePrinted);
            return Printable.PAGE_EXISTS;
        }
    }

    /**
     * Acts on the manager that RepaintManager returns for the panel, so the paint calls above draw
     * directly onto the printer graphics rather than into an offscreen buffer.
     */
    public static void disableDoubleBuffering(JPanel c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(JPanel c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

}
