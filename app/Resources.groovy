// Compiles the app's resources with the libraries' (Debian's aapt) into the resources package Robolectric loads, and
import groovy.xml.XmlSlurper
// writes the R classes: the app's packages get the app's own names, each library's package the names of its R.txt,
// all with the ids of the merged table.
def base = project.basedir
def target = new File(project.build.directory)
def appRes = new File(base, '../src/main/res').canonicalFile
def manifest = new File(base, '../src/main/AndroidManifest.xml').canonicalFile
def libs = new File(base, '../libs/target/aar').canonicalFile.listFiles().findAll { new File(it, 'res').exists() || new File(it, 'R.txt').exists() }.sort { it.name }
def out = new File(target, 'res'); new File(out, 'java').mkdirs()
def rDir = new File(target, 'generated-sources/r')

def stamps = [manifest, *libs].collect { it.lastModified() }
if (appRes.exists()) appRes.eachFileRecurse { stamps << it.lastModified() }
if (new File(base, '../src/main/assets').exists()) new File(base, '../src/main/assets').eachFileRecurse { stamps << it.lastModified() }
def inputs = stamps.max()
def apk = new File(out, 'resources.ap_')
if (apk.exists() && rDir.exists() && apk.lastModified() >= [inputs, new File(base, 'Resources.groovy').lastModified()].max()) { log.info('resources up to date'); return }

def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', apk.path, '-J', new File(out, 'java').path, '--output-text-symbols', out.path, '-S', appRes.path]
libs.each { if (new File(it, 'res').exists()) cmd += ['-S', new File(it, 'res').path] }
def appAssets = new File(base, '../src/main/assets').canonicalFile
if (appAssets.exists()) cmd += ['-A', appAssets.path]
def p = cmd.execute()
def err = new StringBuffer(); p.consumeProcessErrorStream(err); p.inputStream.text; p.waitFor()
if (p.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err)

// the merged table: "type name" -> R.txt line
def merged = [:]
new File(out, 'R.txt').eachLine { l -> def w = l.split(' ', 4); merged["${w[1]} ${w[2]}"] = l }

def writeR = { String pkg, Collection<String> keys, boolean fin ->
    def byType = new TreeMap<String, List<String>>()
    keys.toSet().sort().each { k ->
        def line = merged[k]
        def (type, name) = k.split(' ')
        def decl
        if (line == null) decl = type == 'styleable' && !name.contains('_') ? "int[] $name = {}" : "int $name = 0"
        else {
            def w = line.split(' ', 4)
            decl = w[0] == 'int[]' ? "int[] $name = ${w[3]}" : "int $name = ${w[3]}"
        }
        byType.computeIfAbsent(type) { [] } << "    public static ${fin ? 'final ' : ''}$decl;"
    }
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { t, ls ->
        "  public static final class $t {\n" + ls.join('\n') + "\n  }\n" }.join() + "}\n"
}
rDir.deleteDir()

// library packages: their own names
def libKeys = [:].withDefault { [] as Set }
libs.each { lib ->
    def pkgFile = new File(lib, 'package.txt'); def rtxt = new File(lib, 'R.txt')
    if (!pkgFile.exists() || !rtxt.exists()) return
    rtxt.eachLine { l -> def w = l.split(' ', 4); if (w.length >= 3) libKeys[pkgFile.text.trim()] << "${w[1]} ${w[2]}".toString() }
}
libKeys.each { pkg, keys -> writeR(pkg, keys, false) }

// the app's own names, read from its res/
def appKeys = [] as Set
def valueTypes = [string: 'string', plurals: 'plurals', color: 'color', dimen: 'dimen', integer: 'integer', bool: 'bool',
                  style: 'style', 'string-array': 'array', 'integer-array': 'array', array: 'array', attr: 'attr', font: 'font']
if (appRes.exists()) appRes.eachDir { dir ->
    def type = dir.name.split('-')[0]
    dir.eachFile { f ->
        if (type == 'values') {
            def x = new XmlSlurper().parse(f)
            x.children().each { e ->
                def n = e.@name.text().replace('.', '_')
                if (e.name() == 'item') appKeys << "${e.@type.text()} $n".toString()
                else if (e.name() == 'declare-styleable') {
                    appKeys << "styleable $n".toString()
                    e.attr.each { a -> def an = a.@name.text().replace(':', '_'); appKeys << "styleable ${n}_$an".toString(); if (!a.@name.text().contains(':')) appKeys << "attr $an".toString() }
                } else if (valueTypes[e.name()]) appKeys << "${valueTypes[e.name()]} $n".toString()
            }
        } else {
            appKeys << "$type ${f.name.replaceFirst(/\..*$/, '')}".toString()
            if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_]+)/).each { appKeys << "id ${it[1]}".toString() }
        }
    }
}
project.properties['app.rPackages'].split(',').each { writeR(it.trim(), appKeys, true) }
