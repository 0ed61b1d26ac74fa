/*
 * Marks a field for SQLiteRecord's reflective mapping; column names its table column, and runtime
 * retention lets reflection read it.
 */
package me.garsavio.base.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface Map {

	public String column() default "";
	
}
