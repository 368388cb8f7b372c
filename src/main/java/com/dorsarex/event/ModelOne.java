/*
 * Empty public class with no fields or methods.
 */
package com.dorsarex.event;

public  class ModelOne {

}
