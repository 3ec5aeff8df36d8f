package robotcode.motor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

/*
 * Clase para VELOCIDAD
 *
 * Se encarga de asignar los eventos del evento-bloque VELOCIDAD
 *
 */
class CategoriaVelocidad extends MotorGraficoCategoria{

  public CategoriaVelocidad(JSlider jSliderCategoria,JLabel jLabelCategoria,JComboBox jComboVariable){
    super(jSliderCategoria,jLabelCategoria,jComboVariable);
  }
  /**
   * Shows the slider value as a power percentage, e.g. "Potencia: 50%"; the slider range is not
   * set here.
   */
  public void actualizaTexto(String value){
    jLabelCategoria.setText("Potencia: "+value+"%");
  }
}
