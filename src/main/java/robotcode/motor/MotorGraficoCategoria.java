/*
 * Extends GraficoCategoria's slider and variable-combo pair with a label; actualizaPunteros stores
 * the new label and then hands the slider and combo to the base overload for repointing.
 */
package robotcode.motor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.GraficoCategoria;

abstract class MotorGraficoCategoria extends GraficoCategoria
{
    JLabel jLabelCategoria;

    public MotorGraficoCategoria(JSlider jSliderCategoria, JLabel jLabelCategoria, JComboBox jComboVariable)
    {
        super(jSliderCategoria, jComboVariable);
        this.jLabelCategoria = jLabelCategoria;
    }

    public void actualizaPunteros(ObjetosParaEventoBloque oEB, JSlider jSliderCategoria, JLabel jLabelCategoria, JComboBox jComboVariable)
    {
        this.jLabelCategoria = jLabelCategoria;
        actualizaPunteros(oEB, jSliderCategoria, jComboVariable);
    }
}
