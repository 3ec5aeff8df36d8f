package pila;

	/**
	 * Tipos de estructura de datos: pila, cola y tabla de dispersion
	 **/
public enum TipoEstructuraDato {
	/**
	 * BloquePila and BloquePop branch only on pila and cola.
	 */
	pila,cola,tabla_dispercion;
}
