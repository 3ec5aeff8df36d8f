package robotcode.motor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

/*
 * Clase para SINCRONIZACION
 *
 * Se encarga de asignar los eventos del evento-bloque SINCRONIZACION
 *
 */
class CategoriaSincronizacion extends MotorGraficoCategoria{
  public CategoriaSincronizacion(JSlider jSliderCategoria,JLabel jLabelCategoria,JComboBox jComboVariable){
    super(jSliderCategoria,jLabelCategoria,jComboVariable);
  }
  /**
   * Shows the slider value as a turning radius, with no unit and no range change.
   */
  public void actualizaTexto(String value){
    jLabelCategoria.setText("Radio de Giro : "+value);
  }
}
