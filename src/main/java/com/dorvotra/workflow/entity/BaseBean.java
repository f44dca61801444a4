/*
 * Empty abstract supertype that the workflow entity beans extend.
 */
package com.dorvotra.workflow.entity;

public abstract class BaseBean {
}
