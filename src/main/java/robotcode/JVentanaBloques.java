package robotcode;

import javax.swing.JFrame;

/**
 * Ventana con un área de bloques: la principal y la de cada subrutina.
 */
public abstract class JVentanaBloques extends JFrame {

    /** Nombre de la subrutina de la ventana; null en la ventana principal. */
    public String subrutinaNombreHash;

    /**
     * The blocks of this window; estado reads subrutinaNombreHash through them.
     */
    public abstract ObjetosParaEventoBloque getObjetosParaEventos();
}
