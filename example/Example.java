import java.io.File;

import elvolin.JFrameTextArea;
import elvolin.Next;

/** Opens the input window; its button saves the typed text to the file named first and prints it. */
public class Example {
    public static void main(String[] args) {
        JFrameTextArea window = new JFrameTextArea();
        window.button.addActionListener(e -> {
            Next.saveText(new File(args[0]), window.getTextValue());
            Next.println(window.getTextValue());
        });
        window.showing();
    }
}
