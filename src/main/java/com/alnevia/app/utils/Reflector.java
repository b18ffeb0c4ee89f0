/*
 * Reflection helpers read and write fields, call methods and build objects while bypassing Java
 * access modifiers. Field and method lookup start at the target's runtime class and walk up the
 * superclass chain until a match is found, throwing once the chain runs out past Object. Each
 * member found is made accessible before use, so private members of the class or of any ancestor
 * can be reached.
 */
package com.alnevia.app.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflector
{
	private static Field getField(Class clazz, String name)
		throws NoSuchFieldException
	{
		if (clazz == null)
		{
			throw new NoSuchFieldException(" No such method ! ");
		}
		try
		{
			Field field = clazz.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		}
		catch (NoSuchFieldException e)
		{
			// The field is not declared at this level, so the parent is tried next; the null check
			// above ends the recursion after Object.
			return getField(clazz.getSuperclass(), name);
		}
	}
	private static Method getMethod(Class clazz, String name, Class[] parameterTypes)
		throws NoSuchMethodException
	{
		if (clazz == null)
		{
			throw new NoSuchMethodException(" No such method ! ");
		}
		try
		{
			// Needs the exact declared parameter types, for example int.class rather than
			// Integer.class, which is how overloads are told apart.
			Method method = clazz.getDeclaredMethod(name, parameterTypes);
			method.setAccessible(true);
			return method;
		}
		catch (NoSuchMethodException e)
		{
			return getMethod(clazz.getSuperclass(), name, parameterTypes);
		}
	}
	public static Object getStaticValue(Class clazz, String valueName)
		throws SecurityException, NoSuchFieldException,
		IllegalArgumentException, IllegalAccessException
	{
		Field field = getField(clazz, valueName);
		field.setAccessible(true);
		// Passing null as the target only works for static fields; an instance field makes get
		// throw.
		return field.get(null);
	}
	public static Object getValue(Object target, String valueName)
		throws SecurityException, NoSuchFieldException,
		IllegalArgumentException, IllegalAccessException
	{
		// Lookup uses the object's runtime class, so fields declared in a subclass of the static
		// type are found as well.
		Field field = getField(target.getClass(), valueName);
		field.setAccessible(true);
		return field.get(target);
	}
	public static Object invokeMethod(Object obj, String methodName,
	                                  Class[] parameterTypes, Object[] values) throws NoSuchMethodException,
		IllegalArgumentException, IllegalAccessException,
		InvocationTargetException
	{
		Method method = getMethod(obj.getClass(), methodName, parameterTypes);
		method.setAccessible(true);
		// values is passed as the argument array and must match parameterTypes in length and order.
		return method.invoke(obj, values);
	}
	public static Object invokeStaticMethod(Class clazz, String methodName,
	                                        Class[] parameterTypes, Object[] values) throws NoSuchMethodException,
		IllegalArgumentException, IllegalAccessException,
		InvocationTargetException
	{
		Method method = getMethod(clazz, methodName, parameterTypes);
		method.setAccessible(true);
		return method.invoke(null, values);
	}
	public static Object newInstance(String className, Class[] paraClasses,
	                                 Object[] args) throws ClassNotFoundException, SecurityException,
		NoSuchMethodException, IllegalArgumentException,
		InstantiationException, IllegalAccessException,
		InvocationTargetException
	{
		Class clazz = Class.forName(className);
		// Only constructors declared by this class itself are searched; a private one can still be
		// used after setAccessible.
		Constructor cons = clazz.getDeclaredConstructor(paraClasses);
		cons.setAccessible(true);
		return cons.newInstance(args);
	}
	public static Object newInstance(String className)
		throws ClassNotFoundException, InstantiationException,
		IllegalAccessException
	{
		Class clazz = Class.forName(className);
		// Needs a no-argument constructor the caller can already access, because accessibility is
		// not forced here as in the overload above.
		return clazz.newInstance();
	}
	public static void setValue(Object target, String valueName, Object value)
		throws SecurityException, NoSuchFieldException,
		IllegalArgumentException, IllegalAccessException
	{
		Field field = getField(target.getClass(), valueName);
		field.setAccessible(true);
		field.set(target, value);
	}
	public static Object invokeMethod(Object object, String methodName,
	                                  Object[] values) throws NoSuchMethodException,
		IllegalArgumentException, IllegalAccessException,
		InvocationTargetException
	{
		// Matches by name alone, so parameter types are never checked against values.
		Method method = getMethod(object.getClass(), methodName);
		method.setAccessible(true);
		return method.invoke(object, values);
	}
	private static Method getMethod(Class clazz, String name)
		throws NoSuchMethodException
	{
		if (clazz == null)
		{
			throw new NoSuchMethodException(" No such method ! ");
		}
		try
		{
			// getDeclaredMethods covers every method declared at this level, private ones included,
			// and getMethods adds public inherited ones; the first one with a matching name wins,
			// so which overload is picked is not defined.
			for (Method method : clazz.getDeclaredMethods())
			{
				if (method.getName().equals(name))
				{
					method.setAccessible(true);
					return method;
				}
			}
			Method[] methods = clazz.getMethods();
			for (Method method : methods)
			{
				if (method.getName().equals(name))
				{
					method.setAccessible(true);
					return method;
				}
			}
			return getMethod(clazz.getSuperclass(), name);
		}
		catch (NoSuchMethodException e)
		{
			return getMethod(clazz.getSuperclass(), name);
		}
	}
}
