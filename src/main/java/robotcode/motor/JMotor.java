/*
 * Abstract Swing editor for a motor block. It builds the MotorGrafico widgets, lays them out in
 * six rows and sends each listened combo and slider event to MotorGrafico for the field logic.
 * carga copies the block's motor into the window, the listeners adjust dependent fields, and
 * acepta writes the fields back into the motor and stores that motor on the block. The cargando
 * flag is shared by carga and both listeners, so changes the window makes to its own widgets fire
 * events that are then ignored instead of recursing.
 */
package robotcode.motor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import robotcode.JEditor;

/**
 * Ventana para editar un bloque de motor. Sus campos son los de MotorGrafico, que atiende sus
 * eventos; Aceptar guarda la ventana en el motor del bloque.
 */
public abstract class JMotor extends JEditor<BloqueMotor> implements ActionListener, ChangeListener {

    /**
     * Holds all widgets and does the field updates; this class only builds the rows and dispatches
     * events to it.
     */
    MotorGrafico mg = new MotorGrafico();
    Motor motor;            // el motor que se edita: el del bloque, o el de su comentario
    boolean cargando;       // los eventos que provoca la propia ventana no se atienden

    JMotor(String titulo) {
        super(titulo);
        mg.jMotor = new JComboBox();
        mg.jCondicion = new JComboBox(new String[]{"Sin condición", "Distancia en grados", "Tiempo en ms"});
        mg.jPID = new JComboBox(new String[]{"Sin PID", "PID"});
        mg.jSincrono = new JComboBox();
        mg.jVelocidadSlider = new JSlider(0, 100);
        mg.jCondicionSlider = new JSlider(0, 10000);
        mg.jSincronoSlider = new JSlider(-100, 100);
        mg.jVelocidadLabel = new JLabel("Potencia: ");
        mg.jCondicionLabel = new JLabel("Espera ");
        mg.jSincronoLabel = new JLabel("Radio de Giro : ");
        mg.jComboValorMotor = new JComboBox();
        mg.jComboValorCondicional = new JComboBox();
        mg.jComboValorSincrono = new JComboBox();
        mg.jCheckAlto = new JCheckBox("Frenar al terminar");
        mg.jCheckCoast = new JCheckBox("Dejar libre al terminar");
        mg.jCheckAltoTodos = new JCheckBox("Apagar todos los motores al empezar");
        mg.jComentario = new JComboBox();
        // Fixing the preferred width at 150 pixels while keeping each component's own height makes
        // these columns keep the same width in every row, whatever text they later show.
        for (JComponent c : new JComponent[]{mg.jVelocidadLabel, mg.jCondicionLabel, mg.jSincronoLabel, mg.jComentario}) {
            c.setPreferredSize(new Dimension(150, c.getPreferredSize().height));
        }
        fila(new JLabel("Motor"), mg.jMotor, mg.jComboValorMotor, mg.jVelocidadSlider, mg.jVelocidadLabel);
        fila(new JLabel("Condición"), mg.jCondicion, mg.jComboValorCondicional, mg.jCondicionSlider, mg.jCondicionLabel);
        fila(new JLabel("PID"), mg.jPID);
        fila(new JLabel("Sincronizar con"), mg.jSincrono, mg.jComboValorSincrono, mg.jSincronoSlider, mg.jSincronoLabel);
        fila(mg.jCheckAlto, mg.jCheckCoast, mg.jCheckAltoTodos);
        fila(new JLabel("Comentario"), mg.jComentario, jAceptar);
        // Every combo here reports to actionPerformed and every slider below to stateChanged.
        for (JComboBox j : new JComboBox[]{mg.jMotor, mg.jCondicion, mg.jSincrono, mg.jComboValorMotor,
            mg.jComboValorCondicional, mg.jComboValorSincrono, mg.jComentario}) {
            j.addActionListener(this);
        }
        for (JSlider j : new JSlider[]{mg.jVelocidadSlider, mg.jCondicionSlider, mg.jSincronoSlider}) {
            j.addChangeListener(this);
        }
        // Packing after all rows are added sizes the window to its full contents.
        pack();
    }

    @Override
    protected void carga() {
        motor = bloque.getMotor();
        // Set before filling the widgets so the events that updateVentana and set trigger are
        // ignored; the finally resets it even if loading throws, otherwise the window would ignore
        // every later event.
        cargando = true;
        try {
            mg.updateVentana(bloque.oEVB, motor);
            mg.set(motor);
        } finally {
            cargando = false;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (cargando) {
            return;
        }
        // Raising the flag while one event is handled stops the widget changes made by mg from
        // re-entering this method.
        cargando = true;
        try {
            atiende(e);
        } finally {
            cargando = false;
        }
    }

    @Override
    protected void acepta() {
        // motor may have been replaced from the comment combo in atiende, so the block receives
        // whichever motor was being edited at the end.
        mg.get(motor);
        bloque.setMotor(motor);
    }

    void atiende(ActionEvent e) {
        Object o = e.getSource();
        if (o == mg.jComentario) {
            // A non-null result becomes the motor being edited; null keeps the current one.
            Motor m = mg.modificoComentario(e);
            if (m != null) {
                motor = m;
            }
        } else if (o == mg.jComboValorMotor) {
            mg.eventoSeleccionoVariableVelocidad();
        } else if (o == mg.jComboValorCondicional) {
            mg.eventoSeleccionoVariableCondicion();
        } else if (o == mg.jComboValorSincrono) {
            mg.eventoSeleccionoVariableSincrono();
        } else {
            // Other sources are jMotor, jCondicion and jSincrono; only a motor change calls
            // eventoMotorCambio first, then all three refresh which fields are enabled and the
            // condition fields.
            if (o == mg.jMotor) {
                mg.eventoMotorCambio(motor);
            }
            mg.habilitaCamposVentana();
            mg.eventoActualizaCamposCondicion();
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (cargando) {
            return;
        }
        cargando = true;
        try {
            // Only three sliders are registered, so the last branch handles jSincronoSlider.
            if (e.getSource() == mg.jVelocidadSlider) {
                mg.eventoActualizarSliderVelocidad();
            } else if (e.getSource() == mg.jCondicionSlider) {
                mg.eventoActualizaCamposCondicion();
            } else {
                mg.eventoActualizarSliderSincrono();
            }
        } finally {
            cargando = false;
        }
    }
}
