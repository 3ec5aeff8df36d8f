package robotcode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Ventana pequeña con un mensaje para el usuario. No es modal: quien la muestra sigue trabajando.
 */
public class FrameError extends JFrame {

    JTextArea jMensaje;

    FrameError(String mensaje) {
        super("RobotCode");
        jMensaje = new JTextArea(mensaje);
        jMensaje.setEditable(false);
        // Not opaque, so the text shows on the window background like a label.
        jMensaje.setOpaque(false);
        JButton jAceptar = new JButton("Aceptar");
        jAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        getContentPane().add(jMensaje, BorderLayout.CENTER);
        getContentPane().add(jAceptar, BorderLayout.SOUTH);
        // Closing disposes the window, as Aceptar does; once no window is left and no other thread
        // runs, the JVM can exit.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Muestra el mensaje en su propia ventana y regresa sin esperar al usuario.
     */
    public static void alerta(String mensaje) {
        // Also printed, so the message stays in the console after the window closes.
        System.out.println(mensaje);
        new FrameError(mensaje).setVisible(true);
    }
}
