/*
 * Tags naming each kind of value a block writes to or reads back from a project file;
 * BloqueDeclaracion, for example, stores each variable slot under iVariable.
 */
package robotcode.enums;

public enum TipoDato {
    x, y, w, h, texto, finDeBloque, tipo, siguente, falso, id, invalid, iVariable, iAsignacion, constante, opAsignacion, sbNombre, sbIV1, sbIV2, sbIRetorno, 
    sbIsDefined,condicion, identificador1, identificador2, comentario,expresion,subRutinaNombre, mdireccion, mnMotor, mvelocidad, mnCondicion, mvalorCondicion, 
    mnPID,mporcentajeSinronizacion, msincronizado, mvCondicion, mvMotor, mvSincrono, alto, coast,incioalto, constante1, constante2, iop1, iop2,
    operacion, nombre, codigoUsuario, estado, tamano, resultado, valor
}
