package com.lorvaza.utils;

import java.util.Random;

/**
 * 
 * La función de la clase es proporcionar métodos útiles de uso global.
 *  
 * 
 *
 */
public class Utils {
		
	/**
	 * Función muy simple, pero que por el momento generaría un número aleatorio
	 * entre cero y un número 'max' más el parámetro plusOne
	 *  
	 */
	public int generateRandom(int max, int plusOne){
		Random generator = new Random();
		// Result is from plusOne to max+plusOne inclusive; max 5, plusOne 1 gives 1 to 6.
		return generator.nextInt(max+1) + plusOne;
				
		
	}	
	
	
}
