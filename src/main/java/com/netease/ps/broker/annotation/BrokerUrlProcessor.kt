/*
 * For each round with BrokerUrl annotations, generates a class BrokerRegisterInit plus a timestamp
 * that implements IBrokerRegisterInit. Its init calls BrokerRegister.register(url, className) for
 * each valid activity and each of its schemes. The class name is then merged into the
 * META-INF/services file for IBrokerRegisterInit in the class output, in the standard
 * ServiceLoader layout. process drives the order: build init, write the Kotlin source, read the
 * existing service entries, then rewrite the service file.
 */
package com.netease.ps.broker.annotation

import com.netease.ps.broker.annotation.Const.ACTIVITY_CLASS_NAME
import com.netease.ps.broker.annotation.Const.AUTO_GENERATE_INIT_CLASS_PREFIX
import com.netease.ps.broker.annotation.Const.SERVICE_SOURCE_PREFIX
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.TypeSpec
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.TreeSet
import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.Element
import javax.lang.model.element.ElementKind
import javax.lang.model.element.TypeElement
import javax.tools.Diagnostic
import javax.tools.StandardLocation

@SupportedAnnotationTypes()
@SupportedSourceVersion(SourceVersion.RELEASE_8)
class BrokerUrlProcessor : AbstractProcessor() {
    private fun isElementValid(element: Element): Boolean {
        if (element.kind != ElementKind.CLASS) {
            return false
        }
        // Accepts only classes assignable to android.app.Activity; process skips any other
        // annotated element with a warning.
        if (!processingEnv.typeUtils.isSubtype(element.asType(), processingEnv.elementUtils.getTypeElement(ACTIVITY_CLASS_NAME).asType())) {
            return false
        }
        return true
    }

    private fun readServiceFile(inputStream: InputStream): Set<String> {
        val serviceClasses = HashSet<String>()

        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

            while (true) {
                val line = reader.readLine() ?: break
                // Follows the service-file format: text after # is a comment, characters up to and
                // including space are trimmed from both ends, and blank results are dropped.
                val commentPos = line.indexOf('#')
                val factoryName = if (commentPos >= 0) {
                    line.substring(0, commentPos)
                } else {
                    line
                }.trim { it <= ' ' }
                if (factoryName.isNotEmpty()) {
                    serviceClasses.add(factoryName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reader?.close()
        }

        return serviceClasses
    }

    private fun writeServiceFile(services: Collection<String>, outputStream: OutputStream) {
        try {
            val writer = BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8))
            services.forEach {
                writer.write(it)
                writer.newLine()
                // One NOTE per written entry, including entries carried over from earlier runs.
                processingEnv.messager.printMessage(Diagnostic.Kind.NOTE, "Broker register success! Generate class = $it")
            }
            writer.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed here even on failure, so the caller hands over ownership of it.
            outputStream.close()
        }
    }


    override fun getSupportedAnnotationTypes(): Set<String> {
        return mutableSetOf(BrokerUrl::class.java.name)
    }

    override fun process(annotations: MutableSet<out TypeElement>?, roundEnv: RoundEnvironment?): Boolean {
        if (annotations.isNullOrEmpty()) {
            return false
        }
        // 组装 init 方法
        val initFun = FunSpec.builder("init").apply {
            addModifiers(KModifier.OVERRIDE)
            // An element that fails a check is skipped with a warning, and the remaining elements
            // still register.
            roundEnv?.getElementsAnnotatedWith(BrokerUrl::class.java)?.forEach { element ->
                if (!isElementValid(element)) {
                    processingEnv.messager.printMessage(Diagnostic.Kind.WARNING, "Broker register fail! Class: $element  is not activity")
                    return@forEach
                }
                val annotation = element.getAnnotation(BrokerUrl::class.java) ?: return@forEach
                if (annotation.path.isEmpty()) {
                    processingEnv.messager.printMessage(Diagnostic.Kind.WARNING, "Broker register fail! Activity: $element has empty path")
                    return@forEach
                }
                annotation.scheme.forEach { s ->
                    val fullPath = when {
                        s.isEmpty() -> if (annotation.path.startsWith("/")) {
                            annotation.path
                        } else {
                            "/${annotation.path}"
                        }
                        annotation.path.contains("://") -> {
                            val start = annotation.path.indexOf("://")
                            "${s}${annotation.path.substring(start, annotation.path.length)}"
                        }
                        else -> "${s}://${annotation.path}"
                    }
                    addStatement("BrokerRegister.register(%S, %S)", fullPath, element.toString())
                }
            }
        }

        try {
            // write source
            val filer = processingEnv.filer
            // The millisecond timestamp suffix gives each run its own class and file name.
            val className = "$AUTO_GENERATE_INIT_CLASS_PREFIX${System.currentTimeMillis()}"
            val typeSpec = TypeSpec.classBuilder(className).apply {
                addSuperinterface(IBrokerRegisterInit::class)
                addFunction(initFun.build())
            }.build()
            // construct file spec
            val fileSpec = FileSpec.builder("com.netease.ps.broker.register", className).apply {
                addImport("com.netease.ps.broker.core", "BrokerRegister")
                addType(typeSpec)
            }.build()
            // write kotlin file
            fileSpec.writeTo(filer)
            // build META-INF/services file
            val servicePath = SERVICE_SOURCE_PREFIX + IBrokerRegisterInit::class.java.canonicalName
            // TreeSet sorts the entries and drops duplicates, so a class name already present is
            // written once.
            val allClass = TreeSet<String>()
            try {
                // Existing entries are read first because createResource replaces the file; if
                // none exists or reading fails, the swallowed exception leaves only the new class.
                filer.getResource(StandardLocation.CLASS_OUTPUT, "", servicePath).openInputStream()?.apply {
                    allClass.addAll(readServiceFile(this))
                }
            } catch (e: Exception) {
            }
            allClass.add("com.netease.ps.broker.register.$className")
            try {
                filer.createResource(StandardLocation.CLASS_OUTPUT, "", servicePath).apply {
                    openOutputStream()?.let { outputStream -> writeServiceFile(allClass, outputStream) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Claims BrokerUrl so no other processor handles it.
        return true
    }
}
