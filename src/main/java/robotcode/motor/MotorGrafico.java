/*
 * Mediates between a Motor and the Swing controls of its configuration window. set copies a
 * motor's values into the controls and get copies them back. updateVentana has to run first so the
 * combos are filled and the three category helpers point at the current slider, label and
 * variable-combo trios. Enabling of fields follows the controls' current selections rather than
 * the motor's fields, and the editable comment combo links the window to motors shared through
 * Motor.hash.
 */
package robotcode.motor;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.Util;

public class MotorGrafico
{
    JComboBox jMotor;
    JComboBox jCondicion;

    JComboBox jPID;
    JComboBox jSincrono;

    JSlider jVelocidadSlider;
    JSlider jCondicionSlider;
    JSlider jSincronoSlider;
    JLabel jVelocidadLabel;
    JLabel jCondicionLabel;
    JLabel jSincronoLabel;
    JComboBox jComboValorCondicional;
    JComboBox jComboValorMotor;
    JComboBox jComboValorSincrono;
    JCheckBox jCheckAltoTodos;
    JCheckBox jCheckAlto,  jCheckCoast;
    JComboBox jComentario;

    CategoriaCondicion categoriaCondicion;
    CategoriaSincronizacion categoriaSincronizacion;
    /**
     * Built from the field values present at construction; updateVentana repoints it, as it does
     * the other two helpers.
     */
    CategoriaVelocidad categoriaVelocidad = new CategoriaVelocidad(jVelocidadSlider, jVelocidadLabel, jComboValorMotor);

    MotorGrafico()
    {
        categoriaCondicion = new CategoriaCondicion(jCondicion, jCondicionSlider, jCondicionLabel, jComboValorCondicional);
        categoriaSincronizacion = new CategoriaSincronizacion(jSincronoSlider, jSincronoLabel, jComboValorSincrono);
    }

    @Override
    public String toString()
    {
        return jMotor.getSelectedItem() + "";
    }

    /**
     * Disabling the motor also unticks stop and coast, while the condition combo and the stop-all
     * box stay enabled either way.
     */
    void habilitaMotor(boolean s)
    {
        jVelocidadLabel.setEnabled(s);
        jVelocidadSlider.setEnabled(s);
        Util.setEnableSecure(s, jComboValorMotor);
        jCondicion.setEnabled(true);
        jPID.setEnabled(s);
        jSincrono.setEnabled(s);
        jCheckAlto.setEnabled(s);
        jCheckCoast.setEnabled(s);
        if (!s)
        {
            jCheckAlto.setSelected(false);
            jCheckCoast.setSelected(false);
        }
        jCheckAltoTodos.setEnabled(true);
    }

    void habilitaCondicion(boolean s)
    {
        jCondicionLabel.setEnabled(s);
        jCondicionSlider.setEnabled(s);
        Util.setEnableSecure(s, jComboValorCondicional);
    }

    void habilitaSincrono(boolean s)
    {
        if (jSincronoSlider != null)
        {
            jSincronoSlider.setEnabled(s);
            jSincronoLabel.setEnabled(s);
            jComboValorSincrono.setEnabled(s);
        }
    }

    void habilitaPID(boolean b)
    {
        jPID.setEnabled(b);
    }

    /**
     * PID selection is always disabled here, whatever the motor holds.
     */
    void habilitaCamposVentana()
    {
        habilitaMotor(hayMotor());
        habilitaCondicion(hayCondicion());
        habilitaSincrono(haySincronizacion());
        habilitaPID(false);
    }

    /**
     * Enabling runs first; then only the groups active in the controls get their slider, label and
     * variable combo refreshed from m.
     */
    void actualizaCamposVentana(Motor m)
    {
        habilitaCamposVentana();
        if (hayMotor()) actualizaCamposVelocidad(m);
        if (hayCondicion()) actualizaCamposCondicion(m);
        if (haySincronizacion()) actualizaCamposSincrono(m);
    }

    /**
     * Creates a motor of the current language with no pin and fills it from the window.
     */
    Motor guardaVentanaEnBloque()
    {
        Motor m = Motor.MotorImplementation(TipoPinMotor.Ninguno);
        get(m);
        return m;
    }

    /**
     * Without a synchronization slider only pin, condition type, speed and PID are copied, and
     * nuevo stays unchanged. Otherwise the literal fallback values are read only when no variable
     * is chosen, so a condition value set earlier survives while a variable is selected.
     */
    void get(Motor m)
    {
        if (m == null) return;
        m.nMotor = (TipoPinMotor) jMotor.getSelectedItem();
        m.nCondicion = jCondicion.getSelectedIndex();
        m.velocidad = jVelocidadSlider.getValue();
        m.nPID = jPID.getSelectedIndex();
        if (jSincronoSlider == null) return;
        m.porcentajeSinronizacion = jSincronoSlider.getValue();
        m.sincronizado = (TipoPinMotor) jSincrono.getSelectedItem();
        m.vCondicion = Util.getValueFromCombo(jComboValorCondicional);
        m.vMotor = Util.getValueFromCombo(jComboValorMotor);
        m.vSincrono = Util.getValueFromCombo(jComboValorSincrono);

        if (m.vMotor == null) m.velocidad = jVelocidadSlider.getValue();
        if (m.vCondicion == null) m.valorCondicion = jCondicionSlider.getValue();
        if (m.vSincrono == null) m.porcentajeSinronizacion = jSincronoSlider.getValue();
        m.coast = jCheckCoast.isSelected();
        m.alto = jCheckAlto.isSelected();
        m.altoTodos = jCheckAltoTodos.isSelected();
        m.comentario = (String) jComentario.getSelectedItem();
        m.nuevo = false;
    }

    boolean validWindow()
    {
        return jSincronoSlider != null;
    }

    void updateVentana(ObjetosParaEventoBloque o, Motor m)
    {
        m.llenaComboMotor(jMotor);
        categoriaVelocidad.actualizaPunteros(o, jVelocidadSlider, jVelocidadLabel, jComboValorMotor);
        categoriaCondicion.actualizaPunteros(o, jCondicion, jCondicionSlider, jCondicionLabel, jComboValorCondicional);
        categoriaSincronizacion.actualizaPunteros(o, jSincronoSlider, jSincronoLabel, jComboValorSincrono);

        Main.updateComboHash(jComentario, BloqueMotor.hashComentarios);
        jComentario.setEditable(true);
    }

    /**
     * Order matters: the pin must be selected before llenaComboSincrono, which excludes that pin
     * and reselects the partner, and actualizaCamposVentana reads the enable state from the combos
     * just set.
     */
    void set(Motor m)
    {

        if (!validWindow()) return;
        Util.setSelectedObject(m.nMotor, jMotor);
        jCondicion.setSelectedIndex(m.nCondicion);
        jPID.setSelectedIndex(m.nPID);
        Util.setSelectedObject(m.sincronizado, jSincrono);
        m.llenaComboSincrono(jSincrono, (TipoPinMotor) jMotor.getSelectedItem());
        jCheckAlto.setSelected(m.alto);
        jCheckCoast.setSelected(m.coast);
        jCheckAltoTodos.setSelected(m.altoTodos);
        actualizaCamposVentana(m);

        // A null or empty comment clears the comment combo.
        if (m.comentario != null && !m.comentario.isEmpty()) jComentario.setSelectedItem(m.comentario);
        else jComentario.setSelectedItem(null);
    }

    /**
     * Loads the motor shared under the typed comment; a new comment gets a snapshot of the window
     * registered under it, which set then reloads into the controls.
     */
    Motor modificoComentario(ActionEvent e)
    {
        String s = (String) jComentario.getSelectedItem();
        if (s == null) return null;
        Motor m = Motor.hash(s, this);

        if (m == null) return null;
        this.set(m);

        return m;
    }

    /**
     * Reads the partner combo, not a Motor, so it reflects unsaved choices.
     */
    boolean haySincronizacion()
    {
        return !(jSincrono.getSelectedItem() == null || jSincrono.getSelectedItem() == TipoPinMotor.Ninguno);
    }

    /**
     * After a pin change the partner list is rebuilt without the new pin and reset to Ninguno,
     * because the old partner may now be the pin itself.
     */
    void eventoMotorCambio(Motor m)
    {
        m.llenaComboSincrono(jSincrono, (TipoPinMotor) jMotor.getSelectedItem());
        jSincrono.setSelectedItem(TipoPinMotor.Ninguno);
    }

    /**
     * Slider events for condition and speed act only while that group is active in the controls.
     */
    void eventoActualizaCamposCondicion()
    {
        if (hayCondicion()) categoriaCondicion.eventoActualizarSlider();
    }

    void eventoActualizarSliderSincrono()
    {
        categoriaSincronizacion.eventoActualizarSlider();
    }

    void eventoActualizarSliderVelocidad()
    {
        if (hayMotor()) categoriaVelocidad.eventoActualizarSlider();
    }

    void actualizaCamposVelocidad(Motor m)
    {
        categoriaVelocidad.actualizaCampos(m.getTextoVelocidad(), m.vMotor, m.velocidad);
    }

    void actualizaCamposCondicion(Motor m)
    {
        categoriaCondicion.actualizaCampos(m.getTextoCondicion(), m.vCondicion, m.valorCondicion);
    }

    void actualizaCamposSincrono(Motor m)
    {
        categoriaSincronizacion.actualizaCampos(m.getTextoSincronizacion(), m.vSincrono, m.porcentajeSinronizacion);
    }

    boolean hayMotor()
    {
        return jMotor.getSelectedItem() != TipoPinMotor.Ninguno;
    }

    boolean hayCondicion()
    {
        return jCondicion.getSelectedIndex() != 0;
    }

    void eventoSeleccionoVariableVelocidad()
    {
        categoriaVelocidad.eventoActualizaCategoriaVariable();
    }

    void eventoSeleccionoVariableSincrono()
    {
        categoriaSincronizacion.eventoActualizaCategoriaVariable();
    }

    void eventoSeleccionoVariableCondicion()
    {
        categoriaCondicion.eventoActualizaCategoriaVariable();
    }
}
