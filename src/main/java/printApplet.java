/*
 * An applet that builds a receipt from applet parameters and prints it. init tries to switch to
 * the Nimbus look and feel, then builds the components on the event dispatch thread. The parameter
 * serviceType, "1" or "2", decides the heading, the fee text, the total-amount caption and whether
 * two extra note lines get text. The other parameters are put into label texts. An ancestor
 * listener on the panel sends the panel to PrintUtilities.printComponent when it is shown.
 * PrintUtilities walks the panel's children by index in fixed groups, so the order in which the
 * labels join the panel shapes the printed layout.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class printApplet extends JApplet {

    Icon licon = null;
    String icon = "";
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;

    @Override
    public void init() {
        // The look and feel is set before any component is created so that the new components pick
        // it up. If Nimbus is not installed or cannot be loaded, the default stays and the errors
        // are swallowed.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // Matches on the look-and-feel display name, not its class name.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                   break;
                }
            }
        } catch (ClassNotFoundException ex) {
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        } catch (UnsupportedLookAndFeelException ex) {
        }
        try {
            // invokeAndWait builds the components on the event dispatch thread and blocks init
            // until that finishes. An exception thrown there, such as one from a missing
            // parameter, is only printed.
            EventQueue.invokeAndWait(new Runnable() {

                public void run() {
                    initComponents();
                    getParameter("icon");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.jLabel2 = new JLabel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jLabel5 = new JLabel();
        this.jLabel6 = new JLabel();
        this.jLabel8 = new JLabel();
        this.jLabel9 = new JLabel();
        this.jLabel10 = new JLabel();
        this.jLabel11 = new JLabel();
        this.jLabel12 = new JLabel();
        this.jLabel14 = new JLabel();
        this.jLabel15 = new JLabel();
        this.jLabel17 = new JLabel();
        this.jLabel7 = new JLabel();

        this.jLabel13 = new JLabel();
        this.jLabel18 = new JLabel();
        this.jLabel1 = new JLabel();
        this.jPanel1.setBackground(new Color(255, 255, 255));
        // The receipt is printed as soon as the panel is shown
        this.jPanel1.addAncestorListener(new AncestorListener() {

            // Fires when the panel or one of its ancestors is added to a shown hierarchy or made
            // visible. Each such event starts a new print.
            public void ancestorAdded(AncestorEvent evt) {
                printActionPerformed(evt);
            }

            public void ancestorMoved(AncestorEvent evt) {
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        this.jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel14.setText("للإستعلام عن رصيدك فى           ");
        this.jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel15.setText("فودافون كاش اطلب #7000*         ");
        this.jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 11));
        // serviceType must be supplied. If it is absent, getParameter returns null and equals
        // throws NullPointerException, which aborts initComponents. "1" gives the deposit heading
        // and "2" the withdrawal heading. Any other value leaves jLabel2 with no text.
        if (getParameter("serviceType").equals("1")) {
            this.jLabel2.setText("فودافون.كاش.(إيداع)       ");
        } else if (getParameter("serviceType").equals("2")) {
            this.jLabel2.setText("فودافون.كاش.(سحب)      ");
        } 
        this.jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // A missing parameter shows up as the text "null", because string concatenation turns null
        // into "null".
        this.jLabel7.setText("رقم العملية:            " + getParameter("TID") + "     ");
        this.jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel5.setText("رقم حساب التاجر:                 " + getParameter("from") + "     ");
        this.jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel4.setText("رقم الموبايل:           " + getParameter("mNumber") + "    ");
        this.jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // The leading spaces and the currency word are part of the text and shift the label within
        // its fixed layout slot.
        this.jLabel11.setText("          قيمة العملية:              " + getParameter("amount") + " جنيه" + "     ");
        this.jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel8.setText("التاريخ:                     " + getParameter("date") + "     ");
        this.jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel9.setText("التوقيت:                           " + getParameter("time") + "     ");
        this.jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Type "1" shows a fixed no-charge text. Every other value, including "2", shows the fees
        // parameter.
        if (getParameter("serviceType").equals("1")) {
            this.jLabel10.setText("          تكلفة الخدمه:                   لا شئ     ");
        } else {
            this.jLabel10.setText("          تكلفة الخدمه:                " + getParameter("fees") + " جنيه" + "     ");
        }
        this.jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 9));
        this.jLabel1.setText("          www.payments.example");
        this.jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // The same totalAmount parameter is captioned as the amount paid for type "1" and as the
        // amount received otherwise.
        if (getParameter("serviceType").equals("1")) {
            this.jLabel6.setText("       المبلغ المدفوع:               " + getParameter("totalAmount") + " جنيه" + "     ");
        } else {
            this.jLabel6.setText("        المبلغ المستلم:             " + getParameter("totalAmount") + " جنيه" + "     ");
        }
        // Only type "2" gives these small-font lines the note about the 1% deduction on
        // withdrawals. Otherwise they stay empty but keep their layout slots and gaps.
        if (getParameter("serviceType").equals("2")){
             this.jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 8));
             this.jLabel13.setText("عمليات السحب فقط من فودافون كاش      ");
             this.jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 8));
             this.jLabel12.setText("تم خصم نسبة1% من المبلغ علي      ");
        }

        // All labels sit in one leading-aligned column. The horizontal group is built first, and
        // GroupLayout adds each component to the panel when it first joins a group, so this order
        // sets the child indexes PrintUtilities uses.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(this.jLabel2).addComponent(this.jLabel3).addComponent(this.jLabel7).addComponent(this.jLabel5).addComponent(this.jLabel4).addComponent(this.jLabel11).addComponent(this.jLabel8).addComponent(this.jLabel9).addComponent(this.jLabel10).addComponent(this.jLabel6).addComponent(this.jLabel12).addComponent(this.jLabel13).addComponent(this.jLabel14).addComponent(this.jLabel15).addComponent(this.jLabel1)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The vertical order, and its fixed gaps of 10 or 20 plus related preferred gaps, sets
        // each label's y location. PrintUtilities divides that location to place the label on the
        // page.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(this.jLabel2).addGap(20, 20, 20).addComponent(this.jLabel3).addGap(20, 20, 20).addComponent(this.jLabel7).addPreferredGap(ComponentPlacement.RELATED).addGap(10, 10, 10).addComponent(this.jLabel5).addPreferredGap(ComponentPlacement.RELATED).addGap(20, 20, 20).addComponent(this.jLabel4).addPreferredGap(ComponentPlacement.RELATED).addGap(10, 10, 10).addComponent(this.jLabel11).addPreferredGap(ComponentPlacement.RELATED).addGap(10, 10, 10).addComponent(this.jLabel8).addPreferredGap(ComponentPlacement.RELATED).addGap(10, 10, 10).addComponent(this.jLabel9).addPreferredGap(ComponentPlacement.RELATED).addGap(10, 10, 10).addComponent(this.jLabel10).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel6).addGap(20, 20, 20).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel12).addGap(20, 20, 20).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel13).addGap(10, 10, 10).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel14).addGap(10, 10, 10).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel15).addGap(10, 10, 10).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jLabel1).addGap(10, 10, 10)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel keeps its preferred size, with a container gap on the left and a flexible gap
        // of at least 16 on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(16, Short.MAX_VALUE)));
        // Below the panel, a gap of 0 to unlimited (preferred 109) takes up the spare height.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 109, Short.MAX_VALUE)));
    }

    /**
     * Runs on the event dispatch thread. It blocks there until the print dialog closes and the job
     * is handed off.
     */
    private void printActionPerformed(AncestorEvent evt) {
        PrintUtilities.printComponent(this.jPanel1);
    }
}
