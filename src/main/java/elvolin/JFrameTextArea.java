/*
 * Builds a Swing window with a text area above a single button, used to collect typed text. Each
 * constructor creates the text area, sets the bounds, panel colour, title and button label, and
 * then calls setup, which lays out the panel and adds it to the frame. Nothing appears until
 * showing is called. Callers read the typed text with getTextValue and can attach listeners to the
 * public button.
 */
package elvolin;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class JFrameTextArea extends JFrame {
    private String value;
    private JTextArea textArea;
    /**
     * Public so callers can register an action listener; the window itself adds no listener to it.
     */
    public JButton button = new JButton();
    private String tittle = "InputWindow";
    private String buttonName = "ok";
    private Color bg = Color.white;
    private JPanel panel = new JPanel();
    
    /**
     * Only the constructors that take a Color pass it to the panel; the others use the white
     * default in bg, and those without a title or button text fall back to the field defaults.
     */
    public JFrameTextArea(String tittle,String buttonName,int x, int y, int width, int height, String areaValue, int areaLine, int areaRow,Color bg) {
        textArea = new JTextArea(areaValue, areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(String tittle,String buttonName,int x, int y, int width, int height, String areaValue, int areaLine, int areaRow) {
        textArea = new JTextArea(areaValue, areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(String tittle,String buttonName,int x, int y, int width, int height, int areaLine, int areaRow) {
        textArea = new JTextArea("", areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(String tittle,int x, int y, int width, int height, int areaLine, int areaRow) {
        textArea = new JTextArea("", areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(int x, int y, int width, int height, int areaLine, int areaRow) {
        textArea = new JTextArea("", areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(String tittle,int x, int y, int width, int height, String areaValue, int areaLine, int areaRow, Color bg) {
        textArea = new JTextArea(areaValue, areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    public JFrameTextArea(int x, int y, int width, int height, String areaValue, int areaLine, int areaRow) {
        textArea = new JTextArea(areaValue, areaLine, areaRow);
        setBounds(x, y, width, height);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }
    /**
     * Centres a 500 by 300 window on the maximum window bounds: with 1920 by 1040 bounds, x = 960
     * - 250 = 710 and y = 520 - 150 = 370. The area starts empty with 10 rows and 15 columns.
     */
    public JFrameTextArea() {
        textArea=new JTextArea("",10,15);
        int mWid=500,mHe=300;
        setBounds(Next.getWindowWidth() / 2 - mWid / 2, Next.getWindowHeight() / 2 - mHe / 2, mWid,mHe);
        panel.setBackground(bg);
        setTitle(tittle);
        button.setText(buttonName);
        setup();
    }

    /**
     * Reads the area's text at the moment of the call, not a stored copy.
     */
    public String getTextValue() {
        return textArea.getText();
    }
    public void btnSetText(String value){
        button.setText(value);
    }
    /**
     * Must run after textArea is assigned, because it adds that area to the panel. Closing the
     * window exits the whole JVM, not just this frame.
     */
    private void setup() {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        panel.setLayout(new BorderLayout());
        panel.add(BorderLayout.NORTH, textArea);
        panel.add(BorderLayout.SOUTH,button);
        add(panel);
    }

    public void showing() {
        setVisible(true);
    }
}
